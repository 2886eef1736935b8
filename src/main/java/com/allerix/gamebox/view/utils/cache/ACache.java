/*
 * Stores Serializable objects as files named by key in the context's cache directory. put
 * overwrites that key's file, and getAsObject reads it back with Java serialization.
 */
package com.allerix.gamebox.view.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：每个key一个文件，放在应用的缓存目录，Java序列化
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(context.getCacheDir());
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // Write errors are only printed; the caller gets no signal that put failed.
            e.printStackTrace();
        }
    }

    // 没有缓存或读不出时返回null
    public Object getAsObject(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, key)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
