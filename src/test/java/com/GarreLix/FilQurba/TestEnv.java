package com.GarreLix.FilQurba;

import com.GarreLix.FilQurba.stubserver.ReplacementServer;

import androidx.core.content.FileProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * What the tests share: the loopback replacement of the outside services, with every base address setting
 * pointed at it, and Retrofit told that it runs on Android so that it answers on the main thread as on a device.
 */
public final class TestEnv {

    private TestEnv() {
    }

    /** Starts the replacement server on a free port and points the app's address settings at it. */
    public static ReplacementServer startServer() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        ReplacementServer server = ReplacementServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("filqurba.aladhan.url", base);
        System.setProperty("filqurba.openfoodfacts.url", base);
        System.setProperty("filqurba.bdnaash.url", base + "search");
        System.setProperty("filqurba.news.url", base + "rss/rss-102.xml");
        System.setProperty("filqurba.hyderai.url", base + "hyderai/");
        return server;
    }

    /** FileProvider keeps the folders of its first use in a static cache: a test that moves the storage folders clears it. */
    public static void clearFileProviderCache() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The value stored in the Realtime Database at path. */
    public static Object read(String path) {
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }
}
