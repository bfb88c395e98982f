/*
 * Wraps one app-wide SharedPreferences file, named from the package name plus "xmflags", behind a
 * lazily created singleton. Typed getters read it with fixed or caller-given defaults. Each put
 * method writes through the one shared editor and commits at once, returning this so writes can be
 * chained. Objects are stored as Base64 text of their Java serialization and read back by the
 * reverse path.
 */
package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sollenor.nicebook.XmAp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class XmShared {
	/**
	 * volatile so the double-checked creation in getXmShared publishes a fully built instance to
	 * other threads.
	 */
	private static volatile XmShared xmShared;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;

	/**
	 * XmAp.instance must be set before the first getXmShared call, since the file name and context
	 * both come from it.
	 */
	private XmShared() {
		preferences = XmAp.instance.getSharedPreferences(XmAp.instance.getPackageName() + "xmflags", Context.MODE_MULTI_PROCESS);
		editor = preferences.edit();
	}

    public static XmShared getXmShared() {
		if (xmShared == null) {
			synchronized (XmShared.class) {
				// Checked again inside the lock so two threads racing past the first check create
				// only one instance.
				if (xmShared == null) xmShared = new XmShared();
			}
		}
		return xmShared;
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean def) {
		return preferences.getBoolean(key, def);
	}

	/**
	 * 从本地存储读取对象
	 */
	public <T> T getByClass(String key, Class<T> tClass) {
		T t;
		// An absent key returns null without decoding anything.
		if (preferences.contains(key)) {
			String objBase64 = preferences.getString(key, null);
			byte[] base64Bytes = Base64.decode(objBase64, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				// Unchecked cast; any decode, stream or class-lookup failure is printed and falls
				// through to return null.
				t = (T) ois.readObject();
				return t;
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					if (ois != null) ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public float getFloat(String key, final float def) {
		return preferences.getFloat(key, def);
	}

	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public int getInt(String key, final int def) {
		return preferences.getInt(key, def);
	}

	public long getLong(String key, final long def) {
		return preferences.getLong(key, def);
	}

	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public String getString(String key, final String def) {
		return preferences.getString(key, def);
	}

	public XmShared putBoolean(String key, boolean boo) {
		editor.putBoolean(key, boo);
		// commit writes synchronously on the calling thread, and the same editor is shared by
		// every put method.
		editor.commit();
		return this;
	}

	public XmShared putFloat(String key, float f) {
		editor.putFloat(key, f);
		editor.commit();
		return this;
	}

	public XmShared putInt(String key, int i) {
		editor.putInt(key, i);
		editor.commit();
		return this;
	}

	/**
	 * 本地存储对象
	 */
	public void putLocalObject(String key, Object obj) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			// obj must be Serializable; otherwise writeObject throws an IOException that is caught
			// here, and nothing is stored.
			oos.writeObject(obj);
			// Base64 turns the serialized bytes into a preference string, and getByClass decodes
			// it with the same flag.
			String objVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			editor.putString(key, objVal);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
				if (oos != null) oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public XmShared putLong(String key, long l) {
		editor.putLong(key, l);
		editor.commit();
		return this;
	}

	public XmShared putString(String key, String str) {
		editor.putString(key, str);
		editor.commit();
		return this;
	}
}
