/*
 * Installs a question database bundled in the app's assets and reads quiz questions from it.
 * createDataBase copies the asset file to the path this SQLiteOpenHelper opens, and getQuestions
 * then queries that file through getReadableDatabase. createDataBase has to run before the helper
 * first opens the database. If the helper opened it first, it would create an empty file at that
 * path, and the copy would then be skipped because the file exists.
 */
package com.synovik.Gujarati_GK_Quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The question database. It ships in assets and is copied into the app's database folder on the
 * first run. Activities create this in a field initializer, so the constructor must not use the
 * context.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DB_NAME = "questions.db";
    private static final int DB_VERSION = 1;

    /**
     * The app's store id, used in the shared store links.
     */
    public String appn = "com.synovik.Gujarati_GK_Quiz";

    private final Context context;

    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Copies the bundled database into place unless an earlier run already did.
     */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Any file already at the path counts as installed, whatever it holds, so the copy happens
        // only once per install.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist yet on a first run, and FileOutputStream would fail
        // without it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop, and each write passes
            // on only the bytes actually read.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * The questions of a 0-based group, in random order.
     */
    public List<Question> getQuestions(int group) {
        List<Question> questions = new ArrayList<>();
        // The group is bound as a parameter and compared with the grp column. ORDER BY RANDOM()
        // gives a new order on every call.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT question, option1, option2, option3, option4, answer FROM questions"
                        + " WHERE grp = ? ORDER BY RANDOM()", new String[]{String.valueOf(group)})) {
            while (cursor.moveToNext()) {
                Question question = new Question();
                question.text = cursor.getString(0);
                for (int i = 0; i < 4; i++) {
                    question.choices[i] = cursor.getString(i + 1);
                }
                // The answer column counts choices from 1, so a stored 3 becomes index 2, the
                // third choice.
                question.answer = cursor.getInt(5) - 1;
                questions.add(question);
            }
        }
        return questions;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema comes with the bundled database.
    }

    /**
     * Nothing is migrated here, so raising DB_VERSION alone leaves the copied data as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A question with its four choices; answer is the 0-based index of the right one.
     */
    public static class Question {
        public String text;
        public String[] choices = new String[4];
        public int answer;
    }
}
