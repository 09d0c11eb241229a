/*
 * Robolectric tests that drive DirectoryPickerFragment from a UnityPlayerActivity through save,
 * show and delete flows. Each picker request the fragment starts is answered by hand with a
 * document or tree URI under primary:RenviTix/G, which maps to a folder on external storage. The
 * fragment's replies to the game are taken from System.out, which is teed into a buffer, and
 * sent() filters them down to UnitySendMessage lines. Assertions check both the files left on disk
 * and the exact JSON messages sent.
 */
package com.dallania.directorypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class DirectoryPickerFragmentTest {

    /**
     * The authority of the external storage documents provider; every tree and document URI in
     * these tests uses it.
     */
    private static final String DOCS = "com.android.externalstorage.documents";
    /**
     * The real stdout, kept so the tee can still echo to it and tearDown can restore it.
     */
    private final PrintStream stdout = System.out;
    /**
     * Collects everything printed during a test; sent() pulls the UnitySendMessage lines out of
     * it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Activity activity;
    private DirectoryPickerFragment picker;
    private File dir;

    @Before
    public void setUp() {
        // Tees System.out: each byte goes to the buffer and to the real stream, and autoflush
        // makes println output reach both at once.
        System.setOut(new PrintStream(new FilterOutputStream(stdout) {
            @Override
            public void write(int b) {
                printed.write(b);
                stdout.write(b);
            }
        }, true));
        // setup() takes the activity through create, start and resume, so the fragment has a live
        // host.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The folder that both default-path saves and "primary:RenviTix/G" URIs resolve to.
        dir = new File(Environment.getExternalStorageDirectory(), "RenviTix/G");
        // The game's calls, each through Get(), come before the fragment is attached; they are replayed from onAttach.
        DirectoryPickerFragment.Get().UnityCallSetSaveDataAction("Saves", "OnSave");
        picker = DirectoryPickerFragment.Get();
        // Select replies go to OnSelect, apart from OnSave, so sent() shows which callback fired.
        picker.UnityCallSetSelectDataAction("Saves", "OnSelect");
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private void idle() {
        // Runs tasks queued on the main looper; tests call it after fragment calls that queue
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Uri doc(String path) {
        // For example, doc("save.txt") has the document ID primary:RenviTix/G/save.txt under DOCS.
        return DocumentsContract.buildDocumentUri(DOCS, "primary:RenviTix/G/" + path);
    }

    /** What the system picker hands back for the fragment's last request. */
    private IntentForResult answer(int resultCode, Uri uri) {
        // Consumes the next recorded startActivityForResult, so each answer pairs with one
        // request.
        IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        // A null uri sends a null data Intent, which is how a cancelled pick looks.
        picker.onActivityResult(r.requestCode, resultCode, uri == null ? null : new Intent().setData(uri));
        return r;
    }

    private String sent() {
        StringBuilder b = new StringBuilder();
        // Keeps only the lines that start with "UnitySendMessage ", each ended with a newline,
        // dropping all other output.
        for (String line : printed.toString().split("\n"))
            if (line.startsWith("UnitySendMessage "))
                b.append(line).append('\n');
        return b.toString();
    }

    private static String text(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    /** The picker creates the document; the fragment writes through the resolver and drops ".txt". */
    private void saveThroughFolderPicker(boolean providerWrites) throws Exception {
        // The first step asks for a folder; that request is answered two lines below.
        picker.UnityCallSaveFileChooseFloder("save.txt", "hello", "G");
        idle();
        // A tree URI answers the folder pick; the fragment then asks to create a document in that
        // folder.
        answer(Activity.RESULT_OK, DocumentsContract.buildTreeDocumentUri(DOCS, "primary:RenviTix/G"));
        File created = new File(dir, "save.txt");
        // save.txt exists before the write, so the later assertFalse shows that the fragment
        // removed it.
        created.createNewFile();
        // With providerWrites, the resolver's stream writes into save.txt; without it, the
        // fragment is expected to write by path instead.
        if (providerWrites)
            shadowOf(activity.getContentResolver()).registerOutputStream(doc("save.txt"), new FileOutputStream(created));
        IntentForResult r = answer(Activity.RESULT_OK, doc("save.txt"));
        // The second request must be ACTION_CREATE_DOCUMENT titled with the full name, extension
        // included.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, r.intent.getAction());
        assertEquals("save.txt", r.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertFalse(created.exists());
        // The content ends up in "save", the name without ".txt".
        assertEquals("hello", text(new File(dir, "save")));
    }

    @Test
    public void saveIntoPickedFolderAnswersTheFileName() throws Exception {
        saveThroughFolderPicker(true);
        // When the provider writes, data is only the file name.
        assertEquals("UnitySendMessage Saves OnSave {\"IsSuccess\":true,\"data\":\"save\"}\n", sent());
    }

    @Test
    public void saveWritesByPathWhenTheProviderCannotWrite() throws Exception {
        saveThroughFolderPicker(false);
        // JSON escapes / as \/, so a path such as a/b/save is expected as a\/b\/save.
        String path = new File(dir, "save").getPath().replace("/", "\\/");
        assertEquals("UnitySendMessage Saves OnSave {\"IsSuccess\":true,\"data\":\"" + path + "\"}\n", sent());
    }

    @Test
    public void saveOnDefaultPathThenPickToShowAndPickToDelete() throws Exception {
        // A default-path save writes directly and keeps the .txt name, unlike the picker flow.
        picker.creatFileOnDefaultPath("save.txt", "hello", "G");
        idle();
        File saved = new File(dir, "save.txt");
        assertEquals("hello", text(saved));
        picker.UnityCallSelectFileShow("G");
        // The saved file's content is registered for the document URI before the pick is answered,
        // so the fragment reads this stream.
        shadowOf(activity.getContentResolver()).registerInputStream(doc("save.txt"), new FileInputStream(saved));
        answer(Activity.RESULT_OK, doc("save.txt"));
        // Delete also expects a pick; answering it removes the file and adds no UnitySendMessage
        // line.
        picker.UnityCallSelectFileDelete("G");
        answer(Activity.RESULT_OK, doc("save.txt"));
        assertFalse(saved.exists());
        assertEquals("UnitySendMessage Saves OnSelect {\"IsSuccess\":true,\"data\":\"hello\"}\n", sent());
    }

    @Test
    public void showReadsTheWholeStreamWhenLessIsAvailable() {
        // Flushes queued main-looper work before the select request is made.
        idle();
        picker.UnityCallSelectFileShow("G");
        // SequenceInputStream.available() covers only the current part, 3 of the 5 bytes here, so
        // a read sized by available() would yield "hel".
        shadowOf(activity.getContentResolver()).registerInputStream(doc("save.txt"), new SequenceInputStream(
                new ByteArrayInputStream("hel".getBytes()), new ByteArrayInputStream("lo".getBytes())));
        answer(Activity.RESULT_OK, doc("save.txt"));
        assertEquals("UnitySendMessage Saves OnSelect {\"IsSuccess\":true,\"data\":\"hello\"}\n", sent());
    }

    @Test
    public void deleteOnDefaultPathRemovesTheFile() throws Exception {
        // Content "x" goes into a.txt; idle runs anything the call queued before the exists check.
        picker.creatFileOnDefaultPath("a.txt", "x", "G");
        idle();
        assertTrue(new File(dir, "a.txt").exists());
        // There is no idle here, so the delete must take effect synchronously.
        picker.deleteFileOnDefaultPath("a.txt", "G");
        assertFalse(new File(dir, "a.txt").exists());
    }

    @Test
    public void cancelledPickersAnswerFalse() {
        picker.UnityCallSaveFileChooseFloder("save.txt", "hello", "G");
        idle();
        // The folder pick succeeds, but the create-document step below is cancelled.
        answer(Activity.RESULT_OK, DocumentsContract.buildTreeDocumentUri(DOCS, "primary:RenviTix/G"));
        answer(Activity.RESULT_CANCELED, null);
        picker.UnityCallSelectFileShow("G");
        answer(Activity.RESULT_CANCELED, null);
        // Both cancels report IsSuccess false with empty data, OnSave first and then OnSelect, in
        // the order the calls were made.
        assertEquals("UnitySendMessage Saves OnSave {\"IsSuccess\":false,\"data\":\"\"}\n"
                + "UnitySendMessage Saves OnSelect {\"IsSuccess\":false,\"data\":\"\"}\n", sent());
    }
}
