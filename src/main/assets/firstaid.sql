CREATE TABLE treatment (id INTEGER PRIMARY KEY, name TEXT NOT NULL, description TEXT NOT NULL);
CREATE TABLE emergency_number (country_code TEXT, country_name TEXT NOT NULL, emergency_no TEXT NOT NULL, flag_image TEXT);
CREATE TABLE kit_item (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT INTO treatment VALUES
(1, 'Bleeding', '<p>Press firmly on the wound with a clean pad and raise it above the heart. Keep pressing; if blood soaks through, add another pad on top.</p>'),
(2, 'Burns', '<p>Cool the burn under cold running water for 20 minutes, then cover it loosely with cling film. Burns on more than 10% of the body need hospital care.</p>'),
(3, 'Choking', '<p>Tell them to cough. If that fails, give up to 5 back blows, then up to 5 abdominal thrusts, and call for help.</p>'),
(4, 'CPR', '<p>Call for help. Push hard and fast in the middle of the chest, 100 to 120 times a minute, 5 to 6 cm deep, until help arrives.</p>'),
(5, 'Nosebleed', '<p>Sit up, lean forward and pinch the soft part of the nose for 10 minutes. Do not tip the head back.</p>');
INSERT INTO emergency_number VALUES
('+61', 'Australia', '000', 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAD0lEQVR42mNgqLJFIJwcAKSRCJWcyUwWAAAAAElFTkSuQmCC'),
('+91', 'India', '112', 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mP4P9MYjhhwcgCtVBWFoJXy2QAAAABJRU5ErkJggg=='),
('+62', 'Indonesia', '112', 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mM4J6gGRww4OQD2mQw9di3t7gAAAABJRU5ErkJggg=='),
('+81', 'Japan', '119', NULL),
('+44', 'United Kingdom', '999', 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAD0lEQVR42mNgCNqCQDg5AOczDEn/GDo+AAAAAElFTkSuQmCC'),
('+1', 'United States', '911', 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mPYpGQCRww4OQD3XwxhIvYhMgAAAABJRU5ErkJggg==');
INSERT INTO kit_item (name) VALUES ('Adhesive plasters'), ('Sterile gauze pads'), ('Crepe bandage'), ('Disposable gloves'), ('Antiseptic wipes'), ('Tweezers');
