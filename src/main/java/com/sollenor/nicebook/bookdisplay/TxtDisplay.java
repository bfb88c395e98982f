/*
 * Shows a plain text file. loadAsync runs splitChapters on the io scheduler, which reads the whole
 * file, finds heading lines and records each chapter as a byte range of the file. Back on the main
 * thread the list goes to setChapters and goTo restores the sheet's position. readText later
 * rereads only a chapter's byte range and decodes it with charset, so charset must be the one used
 * while splitting, because the offsets are byte positions. findCharset picks that charset from the
 * file's first bytes.
 */
package com.sollenor.nicebook.bookdisplay;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.sdcardlib.CloserOfChannel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class TxtDisplay extends BaseDisplay {
    public File file;
    public Charset charset;
    /**
     * splitChapters clears and refills this list and returns it, so it is shared between loads.
     */
    public final ArrayList<WordConsole> chapters = new ArrayList<>();
    /**
     * A custom heading pattern; null selects the built-in one.
     */
    public Pattern pattern = null;

    public TxtDisplay(XmContent content, XmSheet sheet, DisplayListener listener) {
        super(content, sheet, listener);
    }

    @Override
    public final void loadAsync() {
        Single.create(emitter -> emitter.onSuccess(splitChapters())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public final void onSuccess(Object o) {
                List data = (List) o;
                loaded = true;
                // With no chapters, setChapters is not called, but goTo still runs.
                if (!data.isEmpty()) {
                    setChapters(data);
                }
                goTo(sheet.getCurrChar(), sheet.getCurrPage());
            }

            @Override
            public final void onError(Throwable e) {
                showError(e.getMessage());
            }

            @Override
            public final void onSubscribe(Disposable d) {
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
            // Ranges start and end just after a '\n' byte; in UTF-8 and GBK that byte never occurs
            // inside a character, so each slice decodes whole.
            raf.seek(chapter.getStart());
            int len = (int) (chapter.getEnd() - chapter.getStart());
            buffer = new byte[len];
            raf.read(buffer, 0, len);

        } catch (Exception ex) {
            ex.printStackTrace();
            // A read failure shows the chapter as empty text rather than reporting an error.
            buffer = new byte[0];
        } finally {
            CloserOfChannel.finishInput(raf);
        }
        return new String(buffer, charset);
    }

    /**
     * Splits the file into chapters at the heading lines ("第…章" and the like, or the pattern when
     * set). Text before the first heading becomes a chapter named after the book; a file without
     * headings is cut into parts of about 20 KB at line ends.
     */
    public final List<WordConsole> splitChapters() throws Exception {
        chapters.clear();
        Pattern heading = pattern != null ? pattern
                : Pattern.compile("^\\s*(第[0-9零一二三四五六七八九十百千万两〇]+[章节回卷集部篇]|序章|楔子|尾声|番外).{0,30}$");
        // Bytes are scanned for '\n' instead of decoded text, so positions stay byte offsets for
        // readText.
        byte[] data = Files.readAllBytes(file.toPath());
        long chapterStart = 0;
        String title = sheet.xsName;
        int lineStart = 0;
        boolean headingFound = false;
        // i runs up to data.length so that a last line without a trailing newline is still
        // checked.
        for (int i = 0; i <= data.length; i++) {
            if (i < data.length && data[i] != '\n') {
                continue;
            }
            // trim also removes the '\r' of CRLF line ends before matching.
            String line = new String(data, lineStart, i - lineStart, charset).trim();
            boolean isHeading = line.length() > 0 && heading.matcher(line).matches();
            // Size cuts apply only until the first heading: with no headings, a part is closed at
            // the first line start more than 20000 bytes past its start, and the next part is
            // named like "Name(2)".
            if (isHeading || (!headingFound && lineStart - chapterStart > 20000)) {
                headingFound |= isHeading;
                addChapter(title, chapterStart, lineStart, data);
                // The next chapter starts at the heading line itself, so the heading stays in its
                // text.
                chapterStart = lineStart;
                title = isHeading ? line : sheet.xsName + "(" + (chapters.size() + 1) + ")";
            }
            lineStart = i + 1;
        }
        addChapter(title, chapterStart, data.length, data);
        return chapters;
    }

    private void addChapter(String title, long start, long end, byte[] data) {
        // a part holding only blank text is left out
        if (end <= start || new String(data, (int) start, (int) (end - start), charset).trim().isEmpty()) {
            return;
        }
        WordConsole chapter = new WordConsole();
        chapter.setId(sheet._id);
        chapter.setTit(title);
        // the chapter table's key: a local chapter has no URL
        chapter.setNum(sheet._id + "-" + chapters.size());
        chapter.setIndex(chapters.size());
        chapter.setStart(start);
        chapter.setEnd(end);
        chapters.add(chapter);
    }

    /**
     * UTF-8 when the first 64 KB decode as UTF-8 (a cut last character is allowed), else GBK.
     */
    public static Charset findCharset(File file) {
        byte[] head = new byte[65536];
        int len = 0;
        try (InputStream in = new FileInputStream(file)) {
            // read returns -1 on an empty file; clamping it to 0 makes an empty file count as
            // UTF-8.
            len = Math.max(0, in.read(head));
        } catch (Exception e) {
            return Charset.forName("UTF-8");
        }
        // A FF FE or FE FF byte order mark selects UTF-16, whose decoder reads the mark to pick
        // the byte order.
        if (len >= 2 && ((head[0] == (byte) 0xFF && head[1] == (byte) 0xFE) || (head[0] == (byte) 0xFE && head[1] == (byte) 0xFF))) {
            return Charset.forName("UTF-16");
        }
        try {
            Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, len == head.length ? len - 4 : len));
            return Charset.forName("UTF-8");
        } catch (CharacterCodingException e) {
            return Charset.forName("GBK");
        }
    }
}
