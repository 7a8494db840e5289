/*
 * Checks what happens when the script asks to save a picture: the file is rewritten as PNG, put
 * into the media store, announced to the media scanner and shared. picture writes a small JPEG
 * under a .png name, so the first bytes match the PNG signature only after a real rewrite.
 * nextStarted pulls the next activity the app started. The share type set through
 * TsToSaveTextureType decides between the chooser and one named app.
 */
package com.cocos.game;

import static com.cocos.game.Launch.launchIntent;
import static com.cocos.game.Launch.send;
import static com.cocos.game.Launch.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Leading bytes that every PNG file starts with; a JPEG starts differently.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G'};

    /** A picture as the game saves it, written as JPEG so that the rewrite as PNG shows. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void savedPictureIsRewrittenAsPngSharedThroughTheChooserAndScanned() throws Exception {
        start(null, launchIntent());
        File file = picture();
        send("TsToSaveTextureToLocal", file.getAbsolutePath());

        // Only the first four bytes are compared, which is enough to tell PNG from the JPEG that
        // picture wrote.
        assertArrayEquals(PNG_SIGNATURE, Arrays.copyOf(Files.readAllBytes(file.toPath()), 4));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The shared URI must point into the media store, not at the cache file, so that other
        // apps can open it under the read grant checked next.
        assertTrue(stream.toString().startsWith("content://media/"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Application app = RuntimeEnvironment.getApplication();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so the scan must be the final broadcast sent during
        // the save.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void failedGalleryInsertSharesNothing() throws Exception {
        start(null, launchIntent());
        // Makes writing to the first media store entry throw, as it would without storage
        // permission; the app must then start no share at all.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                Uri.parse("content://media/external/images/media/1"), () -> {
                    throw new SecurityException("no storage permission");
                });
        send("TsToSaveTextureToLocal", picture().getAbsolutePath());

        assertNull(nextStarted());
    }

    @Test
    public void typeOneSharesStraightToFacebook() throws Exception {
        start(null, launchIntent());
        send("TsToSaveTextureType", "1");
        send("TsToSaveTextureToLocal", picture().getAbsolutePath());

        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Type 1 skips the chooser and sends straight to the package named in Share2's
        // FACEBOOK_PACKAGE.
        assertEquals("com.facebook.katana", send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString().startsWith("content://media/"));
    }
}
