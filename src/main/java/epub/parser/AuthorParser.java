package epub.parser;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nl.siegmann.epublib.domain.Author;
import nl.siegmann.epublib.epub.PackageDocumentBase;
import nl.siegmann.epublib.util.StringUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extracts all authors from specified EPUB section.
 */
public final class AuthorParser extends PackageDocumentBase {
    public static final Logger LOG = LoggerFactory.getLogger(AuthorParser.class);

    /**
     * Extracts all authors.
     * @param authorTag Dublin Core tag that contains personal name and its role.
     * @param metadata Element in which the tags are searched.
     * @return The result array of authors.
     */
    public static ArrayList<Author> parseAuthors(final String authorTag, final Element metadata) {
        // Matches by namespace and local name, so the prefix used in the document does not matter.
        final NodeList authorElements = metadata.getElementsByTagNameNS("http://purl.org/dc/elements/1.1/", authorTag);
        final ArrayList<Author> result = new ArrayList<>(authorElements.getLength());

        for (int i = 0; i < authorElements.getLength(); i++) {
            final Element authorElement = (Element) authorElements.item(i);
            final String value = authorElement.getTextContent().trim();

            Author authorObject;
            // Blank values produce no author and are skipped.
            if (StringUtil.isBlank(value)) {
                authorObject = null;
            } else {
                // Splits at the last space, so "A B C" gives first name "A B" and last name "C". A
                // value without a space becomes a single-name author.
                final int lastSpace = value.lastIndexOf(' ');
                if (lastSpace < 0) {
                    authorObject = new Author(value);
                } else {
                    authorObject = new Author(value.substring(0, lastSpace), value.substring(lastSpace + 1));
                }

                // The role comes from the role attribute in the OPF namespace.
                authorObject.setRole(authorElement.getAttributeNS("http://www.idpf.org/2007/opf", "role"));
            }

            if (authorObject != null) {
                result.add(authorObject);
            }
        }

        return result;
    }
}
