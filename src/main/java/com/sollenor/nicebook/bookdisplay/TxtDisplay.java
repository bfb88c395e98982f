package com.sollenor.nicebook.bookdisplay;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.sdcardlib.CloserOfChannel;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import o1.v_2;

/**
 * Displays a plain text book by reading each chapter as a byte range of one file and decoding it
 * with the book's charset.
 */
public final class TxtDisplay extends BaseDisplay {
    public File file;
    public Charset charset;
    public final ArrayList<WordConsole> chapters = new ArrayList<>();
    public Pattern pattern = null;

    public TxtDisplay(XmContent book, XmSheet sheet, DisplayListener listener) {
        super(book, sheet, listener);
    }

    @Override
    public final void loadAsync() {
        SingleSubscribeOn on = new SingleCreate<>(emitter -> emitter.onSuccess(chapters)).d(y1.a_2.c);
        p1.b_2 observeScheduler = p1.a_2.a();
        new SingleObserveOn<>(on, observeScheduler).a(new v_2() {
            @Override
            public final void onSuccess(Object o) {
                List data = (List) o;
                loaded = true;
                // An empty chapter list leaves the catalog as it was, but the saved position is
                // still restored.
                if (!data.isEmpty()) {
                    catalog.setChapters(data);
                }
                restorePosition(sheet.getCurrChar(), sheet.getCurrPage());
            }

            @Override
            public final void onError(Throwable e) {
                showError(e.getMessage());
            }

            @Override
            public final void onSubscribe(q1.b_2 d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public final boolean isImage(WordConsole chapter) {
        return false;
    }

    @Override
    public final String readText(WordConsole chapter) {
        RandomAccessFile raf = null;
        byte[] buffer;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(chapter.getStart());
            // The range is end minus start in bytes, so start 100 and end 350 read 250 bytes; a
            // range over 2 GB would overflow the int cast.
            int len = (int) (chapter.getEnd() - chapter.getStart());
            buffer = new byte[len];
            // A single read may return fewer bytes than asked, which leaves the tail of the buffer
            // as zeros.
            raf.read(buffer, 0, len);

        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the chapter decodes to an empty string instead of throwing.
            buffer = new byte[0];
        } finally {
            CloserOfChannel.finishInput(raf);
        }
        return new String(buffer, charset);
    }
}
