/*
 * Keeps key/value strings in one RMS record store, each record holding the text "#key#value". Get
 * scans all records and returns the text after the last match. Set overwrites every matching
 * record and calls Add, which appends a record, when none matched. Each call opens and closes the
 * store itself, so calls need no particular order, though all of them share the static recordStore
 * field.
 */
package Loading;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*****************************************************************************************
 * This is a class to set  values in RMS and
 * Default restoration of data in RMS
 ****************************************************************************************/
public class Configuration
{
    private Configuration()
    {
    }
    private static RecordStore recordStore;
    /**
     * Opening with the create flag set makes the first call of any method create this store.
     */
    private static String recordStoreName = "loveSMS_11";
    /*****************************************************************************************
     * Returns the value stored under the given key, "" if the key is absent
     * or null if the record store cannot be read
     ****************************************************************************************/

    public static String Get(String mykey)
    {
        String message = "";

        try
        {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);

            // Record ids are read as 1 to getNumRecords; nothing here deletes records, so the ids
            // stay contiguous.
            for (int index = 1; index <= recordStore.getNumRecords(); index++)
            {
                String temp = "#" + mykey + "#";
                byte[] recData = recordStore.getRecord(index);
                String record = new String(recData);

                // A substring match: the marker also matches inside another record's value, and a
                // later match overwrites an earlier one, so the highest matching id wins.
                if (record.indexOf(temp) >= 0)
                {
                    // Everything after the marker is the value: key score on record "#score#500"
                    // gives "500".
                    message = record.substring(record.indexOf(temp) + temp.length());
                }
            }
            recordStore.closeRecordStore();
        }
        catch (RecordStoreException e)
        {
            return null;
        }
        return message;
    }

    /*****************************************************************************************
     * Set the  values  and
     * record to be restored in the corresponding file
     ****************************************************************************************/

    public static String Set(String mykey, String mydata)
    {
        String message = "";

        try
        {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);

            for (int index = 1; index <= recordStore.getNumRecords(); index++)
            {
                String temp = "#" + mykey + "#";
                byte[] recData = recordStore.getRecord(index);
                String record = new String(recData);

                if (record.indexOf(temp) >= 0)
                {
                    message = "#" + mykey + "#" + mydata;
                    // Every matching record is rewritten, so duplicates all receive the new value.
                    recordStore.setRecord(index, message.getBytes(), 0, message.getBytes().length);
                }
            }
            recordStore.closeRecordStore();
            // message keeps its initial literal only when nothing matched, so this reference test
            // selects the add path; Add reopens the store after it was closed above.
            if (message == "")
            {
                Add(mykey, mydata);
            }
        }
        catch (RecordStoreException e)
        {
            // Callers get the exception text on failure and "" on success.
            return e.getMessage();
        }
        return "";
    }

    /*****************************************************************************************
     * Set the new values   and
     * Store Record Store into the Corresponding array
     ****************************************************************************************/
    public static String Add(String mykey, String mydata)
    {
        String message = "";

        try
        {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);

            message = "#" + mykey + "#" + mydata;
            // No duplicate check: calling Add for an existing key adds a second record, which Get
            // then prefers because it has the higher id.
            recordStore.addRecord(message.getBytes(), 0, message.getBytes().length);

            recordStore.closeRecordStore();
        }
        catch (RecordStoreException e)
        {
            return e.getMessage();
        }
        return "";
    }
}
