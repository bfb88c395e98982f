package epub.parser;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import dom.DomUtil;

import kotlinx.coroutines.b0_2;

import logging.ClassLogger;
import logging.ClassLoggers;

import media.MediaTypes;

import net.sf.jazzlib.ZipException;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Resources;
import nl.siegmann.epublib.domain.TableOfContents;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import xml.DocumentReader;

import zip.ZipArchive;
import zip.ZipEntryInfo;
import zip.ZipInflater;
import zip.ZipInflaterInputStream;

/**
 * Loads content of the EPUB into a {@link Book} object.
 */
public final class EpubBookLoader {
    public static final ClassLogger LOG = ClassLoggers.forClass(EpubBookLoader.class);

    /**
     * Reads the content of the EPUB as a {@link Book} object.
     * @param zip The ZIP file which represents an EPUB.
     * @param lazyLoadedTypes Media types whose resources are loaded lazily.
     * @return Contents of an EPUB as a {@link Book} object.
     * @throws IOException An error occurred while reading ZIP file.
     */
    public static Book readBook(final ZipArchive zip, final List lazyLoadedTypes) throws IOException {
        final int level = ReaderConfig.level;
        final Resources resources = new Resources();
        ZipArchive.EntryEnumeration entries = null;
        try {
            final Iterator iterator = zip.entries().values().iterator();
            entries = new ZipArchive.EntryEnumeration(iterator);
        } catch (final IOException e) {
        }

        while (entries.hasMoreElements()) {
            final ZipEntryInfo entry = (ZipEntryInfo) entries.nextElement();
            if (entry == null) {
                continue;
            }
            final String entryName = entry.name;
            // Directory entries end with a slash
            if (entryName.length() > 0 && entryName.charAt(entryName.length() - 1) == '/') {
                continue;
            }

            final String href = entry.name;
            final Resource resource;
            if (lazyLoadedTypes != null && !lazyLoadedTypes.isEmpty() && lazyLoadedTypes.contains(MediaTypes.forHref(href))) {
                // Lazy resources keep only the archive name and href. The size is used only when
                // flag bit 1 is set, and is -1 otherwise. The mask reads it as unsigned 32-bit, so
                // a stored -1 becomes 4294967295.
                resource = new LazyResource(zip.name, (entry.flags & 1) != 0 ? 0xffffffffL & entry.size : -1L, href);
            } else {
                // Eager entries are looked up again by name and read through their local file
                // header.
                final HashMap map = zip.entries();
                final String storedName = entry.name;
                final ZipEntryInfo stored = (ZipEntryInfo) map.get(storedName);
                if (stored == null) {
                    throw new NoSuchElementException(storedName);
                }

                final long dataStart;
                // The seek and the read share the file position of zip.file, so both are done
                // under its lock.
                synchronized (zip.file) {
                    zip.file.seek(stored.offset);
                    zip.file.readFully(zip.headerBuffer);
                    // Local file header signature
                    if (ZipArchive.readInt(zip.headerBuffer, 0) != 67324752) {
                        throw new ZipException("Wrong Local header signature: " + zip.name);
                    }
                    if (stored.method != ZipArchive.readShort(zip.headerBuffer, 8)) {
                        throw new ZipException("Compression method mismatch: " + zip.name);
                    }
                    if (stored.name.length() != ZipArchive.readShort(zip.headerBuffer, 26)) {
                        throw new ZipException("file name length mismatch: " + zip.name);
                    }
                    // Data starts after the fixed 30-byte header, the name and the extra field.
                    // For example, offset 100, a 10-char name and 4 extra bytes give 144.
                    final int extraLength = stored.name.length() + ZipArchive.readShort(zip.headerBuffer, 28);
                    dataStart = stored.offset + 30 + extraLength;
                }

                final short method = stored.method;
                // The compressed size is taken only when flag bit 2 is set, and is -1 otherwise.
                final long compressedSize = (stored.flags & 2) != 0 ? stored.compressedSize & 0xffffffffL : -1L;
                final BufferedInputStream buffered =
                        new BufferedInputStream(new ZipArchive.PartialInputStream(zip.file, dataStart, compressedSize));
                FilterInputStream stream = buffered;
                // Method 0 (stored) is read as is and 8 (deflate) goes through the inflater. Any
                // other method is rejected.
                if (method != 0) {
                    if (method != 8) {
                        throw new ZipException(android.support.v4.media.b_2.c("Unknown compression method ", method));
                    }
                    stream = new ZipInflaterInputStream(buffered, new ZipInflater());
                }
                resource = new Resource(stream, entry.name);
            }

            if (resource.getMediaType() == MediaTypes.UTF8_TEXT) {
                resource.setInputEncoding("utf-8");
            }
            resources.add(resource);
        }

        final Book book = new Book();
        // The mimetype and container entries are removed so they do not stay among the book
        // resources.
        resources.remove("mimetype");
        final Resource containerResource = resources.remove("META-INF/container.xml");
        // Used when there is no container, when parsing it fails, or when b0_2.i holds for its
        // full-path.
        String packageResourceHref = "OEBPS/content.opf";

        if (containerResource != null) {
            String fullPath;
            try {
                final Document containerDocument = DocumentReader.read(containerResource);
                // Only the first rootfile of the first rootfiles element is used.
                final Element rootFileElement = (Element) ((Element) containerDocument.getDocumentElement().getElementsByTagName("rootfiles").item(0))
                        .getElementsByTagName("rootfile")
                        .item(0);
                fullPath = rootFileElement.getAttribute("full-path");
            } catch (final Exception e) {
                LOG.error(e.getMessage(), e);
                fullPath = "OEBPS/content.opf";
            }
            if (!b0_2.i(fullPath)) {
                packageResourceHref = fullPath;
            }
        }

        final Resource packageResource = resources.remove(packageResourceHref);

        try {
            // Package document errors are logged, not thrown, so a partial book is still returned.
            PackageDocumentReader.read(packageResource, book, resources);
        } catch (final Exception e) {
            LOG.error(e.getMessage(), e);
        }

        // Set even when parsing failed or no package resource was found.
        book.setOpfResource(packageResource);

        final ClassLogger ncxLog = NcxReader.LOG;
        Resource ncxResource;
        // With no spine TOC resource, both the table of contents and the NCX resource stay unset.
        if (book.getSpine().getTocResource() == null) {
            ncxLog.error("Book does not contain a table of contents file");
            ncxResource = null;
        } else {
            ncxResource = null;
            try {
                ncxResource = book.getSpine().getTocResource();
                if (ncxResource != null) {
                    final ArrayList references = NcxReader.readTocReferences(DomUtil.firstElement(
                            DocumentReader.read(ncxResource).getDocumentElement(),
                            "http://www.daisy.org/z3986/2005/ncx/", "navMap").getChildNodes(), book);
                    book.setTableOfContents(new TableOfContents(references));
                }
            } catch (final Exception e) {
                ncxLog.error(e.getMessage(), e);
            }
        }
        // The NCX resource is kept even if reading its navMap failed.
        book.setNcxResource(ncxResource);

        return book;
    }
}
