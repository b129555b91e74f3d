/*
 * Keeps the search history as a JSON array of strings in history.json under the app's cache
 * directory. loadHistory returns an empty list when the file is missing and otherwise reads it
 * through readHistory. saveHistory rewrites the file from scratch. addToHistory edits the
 * in-memory list before it is saved. I/O and JSON errors are printed and swallowed, not passed to
 * the caller.
 */
package app.search.panel;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryStorage {

    public ArrayList<String> loadHistory(Context context) {
        File file = new File(context.getCacheDir().getAbsolutePath(), "history.json");
        if (!file.exists())
            return new ArrayList<>();

        return readHistory(file);
    }

    public final ArrayList<String> readHistory(File file) {
        ArrayList<String> list = new ArrayList<>();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            String jsonData = new String(buffer);
            // An empty file, which saveHistory leaves behind for an empty list, fails to parse
            // here; the JSONException is caught and an empty list is returned.
            JSONArray jsonArray = new JSONArray(jsonData);
            int size = jsonArray.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    list.add(jsonArray.optString(i));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    public void saveHistory(Context context, ArrayList<String> history) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getCacheDir().getAbsolutePath(), "history.json");
            if (file.exists())
                file.delete();
            // The old file is deleted and an empty one is created before anything is written, so a
            // null or empty history leaves history.json empty instead of keeping the previous
            // entries.
            file.createNewFile();

            if (history != null && history.size() > 0) {
                String name;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < history.size(); i++) {
                    name = history.get(i);
                    // put(int, Object) is the call that can throw the JSONException caught below.
                    jsonArray.put(i, name);
                }
                String json = jsonArray.toString();
                fos = new FileOutputStream(file);
                fos.write(json.getBytes());
                fos.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Moves the text to the front and keeps at most 8 entries.
    public ArrayList<String> addToHistory(ArrayList<String> currentHistory, String text) {
        if (currentHistory != null) {
            if (currentHistory.contains(text))
                currentHistory.remove(text);

            currentHistory.add(0, text);

            // Example: eight entries plus a new text give nine after the insert, and the loop
            // removes index 8, the oldest. A text already in the list is removed before it is
            // re-added, so the size does not grow.
            if (currentHistory.size() > 8) {
                for (int i = currentHistory.size() - 1; i > 7; i--) {
                    currentHistory.remove(i);
                }
            }

        } else {
            // A null list is not treated as an error: the result holds only the text.
            currentHistory = new ArrayList<>();
            currentHistory.add(text);
        }

        return currentHistory;
    }

}
