package english.masterminds.Example.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import english.masterminds.Example.Item.ItemEmergencyNumbers;
import english.masterminds.Example.Item.ItemFirstAidKit;
import english.masterminds.Example.Item.ItemFirstAidTreatment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database. It is created from assets/firstaid.sql, one statement per line ending in
 * ';', and each list the screens show is read by one method.
 */
public class DataManager extends SQLiteOpenHelper {

    private final Context context;

    public DataManager(Context context) {
        super(context, "firstaid.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner scanner = new Scanner(context.getAssets().open("firstaid.sql"), "UTF-8")) {
            scanner.useDelimiter(";\\s*\n");
            while (scanner.hasNext()) {
                db.execSQL(scanner.next());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ItemFirstAidTreatment> FirstAidTreatment() {
        return treatments(getReadableDatabase().rawQuery("SELECT id, name, description FROM treatment ORDER BY id", null));
    }

    public ArrayList<ItemFirstAidTreatment> FirstAidTreatmentDetail(String id) {
        return treatments(getReadableDatabase().rawQuery("SELECT id, name, description FROM treatment WHERE id = ?", new String[]{id}));
    }

    private ArrayList<ItemFirstAidTreatment> treatments(Cursor cursor) {
        ArrayList<ItemFirstAidTreatment> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(new ItemFirstAidTreatment(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        close();
        return list;
    }

    public ArrayList<ItemEmergencyNumbers> EmergencyNumbers() {
        ArrayList<ItemEmergencyNumbers> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT country_code, country_name, emergency_no, flag_image FROM emergency_number ORDER BY country_name", null);
        while (cursor.moveToNext()) {
            list.add(new ItemEmergencyNumbers(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        close();
        return list;
    }

    public ArrayList<ItemFirstAidKit> FirstAidKit() {
        ArrayList<ItemFirstAidKit> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM kit_item ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new ItemFirstAidKit(cursor.getString(0)));
        }
        cursor.close();
        close();
        return list;
    }
}
