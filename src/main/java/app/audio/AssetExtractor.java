/*
 * Unpacks the zip archive bundled in the app's assets into the given data directory. It recreates
 * the archive's folders and writes each file entry, overwriting files that already exist.
 */
package app.audio;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class AssetExtractor {
	
	@SuppressWarnings("resource")
	public static void extract(Context context, String dataDir) throws Exception {
		AssetManager assetMgr = context.getAssets();
				
		ZipInputStream zipInput = new ZipInputStream(assetMgr.open("xmphone.zip"));
    	ZipEntry zipEntry;
    	while((zipEntry = zipInput.getNextEntry()) != null) {
    		String entryName = zipEntry.getName();
    		
    		if(zipEntry.isDirectory()) {
    			// Zip directory names end in '/', so the last character is dropped; for example,
    			// entry "a/b/" becomes directory "a/b".
    			String targetDir = entryName.substring(0, entryName.length() - 1);
    			File newDir = new File(dataDir+File.separator+targetDir);
    			
    			if(!newDir.exists())
    				newDir.mkdirs();
    			else
    				// directory already present: go on with its files
    				continue;
    		}else{
	    		File newFile = new File(dataDir+File.separator+entryName);
	    		if(!newFile.exists()) {
	    			// Parent folders are created here too, because a file entry may come without a
	    			// separate directory entry.
	    			newFile.getParentFile().mkdirs();
	    			newFile.createNewFile();
	    		}
	    		
    			FileOutputStream fos = new FileOutputStream(newFile);
    			int length = 0;
    			byte[] buf = new byte[1024];
    			// read returns -1 at the end of the current entry, so only this entry's bytes are
    			// copied.
    			while((length = zipInput.read(buf)) != -1) {
    				fos.write(buf, 0, length);
    				fos.flush();
    			}
    			fos.close();
    		}
    	}
		
		zipInput.close();
	}
}
