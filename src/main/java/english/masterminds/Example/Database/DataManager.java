/*
 * Creates firstaid.db by running a bundled SQL script on first open, then serves each screen's
 * list through query. A reader passes its SQL, its bound arguments and a Row mapper; query maps
 * every cursor row, in order, into a new ArrayList. It then closes the cursor and the helper, so
 * each reader opens the database again.
 */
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
        // Version 1 with an empty onUpgrade: onCreate runs only when no firstaid.db exists yet.
        super(context, "firstaid.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner scanner = new Scanner(context.getAssets().open("firstaid.sql"), "UTF-8")) {
            // Splits at a ';' that ends a line and swallows any blank lines after it, so "CREATE
            // TABLE t(a);\n\nINSERT INTO t VALUES(1);\n" gives two statements, while a ';' in
            // mid-line, or a statement spread over several lines, stays in one piece.
            scanner.useDelimiter(";\\s*\n");
            while (scanner.hasNext()) {
                db.execSQL(scanner.next());
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable script shows up as a
            // RuntimeException from the first getReadableDatabase call.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ItemFirstAidTreatment> FirstAidTreatment() {
        return query("SELECT id, name, description FROM treatment ORDER BY id", null, DataManager::treatment);
    }

    public ArrayList<ItemFirstAidTreatment> FirstAidTreatmentDetail(String id) {
        // The id is bound as an argument, not spliced into the SQL; an unknown id gives an empty
        // list.
        return query("SELECT id, name, description FROM treatment WHERE id = ?", new String[]{id}, DataManager::treatment);
    }

    public ArrayList<ItemEmergencyNumbers> EmergencyNumbers() {
        return query("SELECT country_code, country_name, emergency_no, flag_image FROM emergency_number ORDER BY country_name", null,
                cursor -> new ItemEmergencyNumbers(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
    }

    public ArrayList<ItemFirstAidKit> FirstAidKit() {
        return query("SELECT name FROM kit_item ORDER BY id", null, cursor -> new ItemFirstAidKit(cursor.getString(0)));
    }

    /**
     * Shared by both treatment queries, which select id, name and description in that order.
     */
    private static ItemFirstAidTreatment treatment(Cursor cursor) {
        return new ItemFirstAidTreatment(cursor.getString(0), cursor.getString(1), cursor.getString(2));
    }

    /** Turns the cursor's current row into an item. */
    private interface Row<T> {
        T read(Cursor cursor);
    }

    /** Reads every row of the query, then closes the cursor and the database. */
    private <T> ArrayList<T> query(String sql, String[] args, Row<T> row) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(row.read(cursor));
        }
        cursor.close();
        // Closes the database that getReadableDatabase opened, so the next reader reopens it; by
        // this point the cursor is fully read and closed.
        close();
        return list;
    }
}
