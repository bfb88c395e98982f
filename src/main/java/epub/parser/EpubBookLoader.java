package epub.parser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nl.siegmann.epublib.service.MediatypeService;

import net.sf.jazzlib.ZipEntry;
import net.sf.jazzlib.ZipFile;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Resources;
import nl.siegmann.epublib.epub.EpubReader;
import nl.siegmann.epublib.epub.NCXDocument;
import nl.siegmann.epublib.epub.PackageDocumentReader;
import nl.siegmann.epublib.util.ResourceUtil;
import nl.siegmann.epublib.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Loads content of the EPUB into a {@link Book} object.
 */
public final class EpubBookLoader {
    public static final Logger LOG = LoggerFactory.getLogger(EpubBookLoader.class);

    /**
     * Reads the content of the EPUB as a {@link Book} object.
     * @param zip The ZIP file which represents an EPUB.
     * @param lazyLoadedTypes Media types whose resources are loaded lazily.
     * @return Contents of an EPUB as a {@link Book} object.
     * @throws IOException An error occurred while reading ZIP file.
     */
    public static Book readBook(final ZipFile zip, final List lazyLoadedTypes) throws IOException {
        final Resources resources = new Resources();
        final Enumeration entries = zip.entries();
        // ZipFile.entries() gives null when the archive's entry list cannot be read.
        if (entries == null) {
            throw new IOException("cannot read the entries of " + zip.getName());
        }

        while (entries.hasMoreElements()) {
            final ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry == null) {
                continue;
            }
            final String entryName = entry.getName();
            // Directory entries end with a slash
            if (entryName.length() > 0 && entryName.charAt(entryName.length() - 1) == '/') {
                continue;
            }

            final String href = entry.getName();
            final Resource resource;
            if (lazyLoadedTypes != null && !lazyLoadedTypes.isEmpty() && lazyLoadedTypes.contains(MediatypeService.determineMediaType(href))) {
                // Lazy resources keep only the archive name and href. The size is used only when
                // flag bit 1 is set, and is -1 otherwise. The mask reads it as unsigned 32-bit, so
                // a stored -1 becomes 4294967295.
                resource = new LazyResource(zip.getName(), entry.getSize(), href);
            } else {
                // Eager entries are looked up again by name and read through their local file
                // header.
                resource = new Resource(zip.getInputStream(entry), entry.getName());
            }

            if (resource.getMediaType() == MediatypeService.XHTML) {
                resource.setInputEncoding("utf-8");
            }
            resources.add(resource);
        }

        final Book book = new Book();
        // The mimetype and container entries are removed so they do not stay among the book
        // resources.
        resources.remove("mimetype");
        final Resource containerResource = resources.remove("META-INF/container.xml");
        // Used when there is no container, when parsing it fails, or when its full-path is
        // blank.
        String packageResourceHref = "OEBPS/content.opf";

        if (containerResource != null) {
            String fullPath;
            try {
                final Document containerDocument = ResourceUtil.getAsDocument(containerResource);
                // Only the first rootfile of the first rootfiles element is used.
                final Element rootFileElement = (Element) ((Element) containerDocument.getDocumentElement().getElementsByTagName("rootfiles").item(0))
                        .getElementsByTagName("rootfile")
                        .item(0);
                fullPath = rootFileElement.getAttribute("full-path");
            } catch (final Exception e) {
                LOG.error(e.getMessage(), e);
                fullPath = "OEBPS/content.opf";
            }
            if (!StringUtil.isBlank(fullPath)) {
                packageResourceHref = fullPath;
            }
        }

        final Resource packageResource = resources.remove(packageResourceHref);

        try {
            // Package document errors are logged, not thrown, so a partial book is still returned.
            PackageDocumentReader.read(packageResource, new EpubReader(), book, resources);
        } catch (final Exception e) {
            LOG.error(e.getMessage(), e);
        }

        // Set even when parsing failed or no package resource was found.
        book.setOpfResource(packageResource);

        // With no spine TOC resource, both the table of contents and the NCX resource stay unset.
        final Resource ncxResource = NCXDocument.read(book, new EpubReader());
        // The NCX resource is kept even if reading its navMap failed.
        book.setNcxResource(ncxResource);

        return book;
    }
}
