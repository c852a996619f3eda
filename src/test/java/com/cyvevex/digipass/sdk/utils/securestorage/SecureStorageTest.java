/*
 * Exercises the secure storage API under Robolectric, going through both entry points: the
 * callback-based SecureStorage.createSecureStorage and the direct SecureStorageSDK.init. Stored
 * files are placed through storedFile, which uses the same name mapping as the storage, so the
 * tests can create files before opening them and check afterwards whether a file still exists.
 * Each failure is checked by error code through the shared ErrorCodes.assertCode helper. Putting
 * values and writing fail here with -4300, so the tests check results that are decided before that
 * step: empty contents, version refusal, deletion and name rules.
 */
package com.cyvevex.digipass.sdk.utils.securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.cyvevex.ErrorCodes;
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback;
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageFileUtils;
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The storage's cryptography runs through AES and SHA-256 looked up by hidden names; with the
 * stand-in, putting a value, writing and the key name stop there with -4300 (from the utilities'
 * -4299). A round trip through a written file therefore cannot be shown here; the tests cover what
 * runs before those calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    /**
     * Robolectric's application context gives every test its own no-backup files directory, so a
     * file made in one test is not seen by another.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records whichever outcome arrives. The tests read the stored result right after
     * createSecureStorage returns, so they rely on the callback firing before that call returns.
     * No activity is supplied.
     */
    private static final class Callback implements SecureStorageInitCallback {
        final AtomicReference<SecureStorage> storage = new AtomicReference<>();
        final AtomicReference<SecureStorageSDKException> failure = new AtomicReference<>();

        @Override
        public FragmentActivity getFragmentActivity() {
            return null;
        }

        @Override
        public void onInitSuccess(SecureStorage secureStorage) {
            storage.set(secureStorage);
        }

        @Override
        public void onInitFailed(SecureStorageSDKException secureStorageException) {
            failure.set(secureStorageException);
        }
    }

    /**
     * Builds the path from the no-backup directory and StorageFileUtils' file name for the storage
     * name; deleteAndItsErrors confirms that delete removes exactly this file.
     */
    private File storedFile(String name) {
        return new File(context.getNoBackupFilesDir(), StorageFileUtils.INSTANCE.fileNameFor(name));
    }

    @Test
    public void createOpensAnEmptyStorageAndEncryptionStopsAtTheHiddenCipherName() throws Exception {
        Callback callback = new Callback();
        // No file for "wallet" exists yet, so success means a new, empty storage.
        SecureStorage.createSecureStorage("wallet", "fingerprint", 1000, context, callback);
        SecureStorage storage = callback.storage.get();
        assertEquals(0, storage.size());
        assertFalse(storage.contains("pin"));
        assertCode(-4300, () -> storage.putString("pin", "1234"));
        assertCode(-4300, () -> storage.putBytes("seed", new byte[]{1, 2}));
        assertCode(-4300, () -> storage.write("fingerprint", 1000, context));
        // The write above failed, so nothing was saved and a second open again finds zero entries.
        assertEquals(0, SecureStorageSDK.init("wallet", "fingerprint", 1000, context).size());
    }

    @Test
    public void aStoredFileOfAnUnsupportedVersionIsRefused() throws Exception {
        // The file holds the version marker followed by 120 '0' characters; init rejects it on the
        // version with -4318.
        Files.write(storedFile("old").toPath(), (StorageStrings.INSTANCE.getUnsupportedVersion() + "00".repeat(60)).getBytes());
        assertCode(-4318, () -> SecureStorageSDK.init("old", "fingerprint", 1000, context));
        // The callback form derives the file key before its handler reads the version, and stops
        // at the key name's hidden hash: the failure still reaches the callback.
        Callback callback = new Callback();
        SecureStorage.createSecureStorage("old", "fingerprint", 1000, context, callback);
        assertEquals(-4300, callback.failure.get().getErrorCode());
    }

    @Test
    public void deleteAndItsErrors() throws Exception {
        // An empty file is enough for delete to find something to remove.
        assertTrue(storedFile("wallet").createNewFile());
        SecureStorage.delete("wallet", context);
        assertFalse(storedFile("wallet").exists());
        // With the file gone, both delete entry points report the same -4304.
        assertCode(-4304, () -> SecureStorage.delete("wallet", context));
        assertCode(-4304, () -> SecureStorageSDK.delete("wallet", context));
        // A null context is rejected with its own code, -4306.
        assertCode(-4306, () -> SecureStorage.delete("wallet", null));
        // A space is refused as an illegal character (-4303), while an empty name and a
        // 101-character name are refused on length (-4302).
        assertCode(-4303, () -> SecureStorage.delete("bad name", context));
        assertCode(-4302, () -> SecureStorage.delete("", context));
        assertCode(-4302, () -> SecureStorage.delete("a".repeat(101), context));
        // Hyphen, underscore and dot are accepted, and opening an existing empty file raises no
        // exception.
        assertTrue(storedFile("kept-name_1.0").createNewFile());
        SecureStorageSDK.init("kept-name_1.0", "fingerprint", 1000, context);
    }

    @Test
    public void nameChecks() throws Exception {
        SecureStorage storage = SecureStorageSDK.init("wallet", "fingerprint", 1000, context);
        // Keys follow the same split as storage names: a bad character gives -4310, while an empty
        // key or a 101-character key gives -4309.
        assertCode(-4310, () -> storage.putString("bad key", "v"));
        assertCode(-4309, () -> storage.getString(""));
        assertCode(-4309, () -> storage.contains("k".repeat(101)));
        // Values that contain the entry delimiter or the field separator fail with -4314, not
        // -4300, so this check runs before encryption is reached.
        assertCode(-4314, () -> storage.putString("key", "a" + StorageStrings.INSTANCE.getEntryDelimiter() + "b"));
        assertCode(-4314, () -> storage.putString("key", StorageStrings.INSTANCE.getFieldSeparator()));
        assertCode(-4303, () -> SecureStorageSDK.init("bad/name", "fingerprint", 1000, context));
    }

    /**
     * Binds the generic helper to SecureStorageSDKException and its getErrorCode accessor.
     */
    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, SecureStorageSDKException.class, SecureStorageSDKException::getErrorCode, call);
    }
}
