package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one string per key in the MIDlet's record store, in a record store named after the key.
 */
public class rms_counter {

    /**
     * Returns the value stored under key, or "" when nothing is stored.
     */
    public static String Get(String key) {
        String value = "";
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() > 0) {
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("rms Get " + e);
        }
        return value;
    }

    /**
     * Stores value under key, replacing what was there.
     */
    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("rms Set " + e);
        }
    }
}
