/*
 * Holds one emergency_number row: country code, country name, number and flag image, taken in the
 * column order of DataManager's query.
 */
package english.masterminds.Example.Item;

public class ItemEmergencyNumbers {

    /**
     * Any of these can be null when its column is NULL, because Cursor.getString returns null for
     * such a column.
     */
    private String country_code, country_name, emergency_no, flag_image;

    public ItemEmergencyNumbers(String country_code, String country_name, String emergency_no, String flag_image) {
        this.country_code = country_code;
        this.country_name = country_name;
        this.emergency_no = emergency_no;
        this.flag_image = flag_image;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getEmergency_no() {
        return emergency_no;
    }

    // A base64 data URI such as "data:image/png;base64,...", or null when there is no flag.
    public String getFlag_image() {
        return flag_image;
    }
}
