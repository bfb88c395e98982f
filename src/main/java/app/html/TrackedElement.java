/*
 * A jsoup Element that keeps an extra Elements list and drops a node from it whenever jsoup
 * removes that child.
 */
package app.html;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public final class TrackedElement extends org.jsoup.nodes.Element {
	
	public final Elements children = new Elements();
	
	@Override
    protected final void removeChild(Node node) {
        super.removeChild(node);
        // Removal follows super.removeChild, so the list stops holding detached nodes.
        children.remove(node);
    }
	
	@Override
    public final Element clone() {
        // Cloning returns the Element copy, cast to TrackedElement.
        return (TrackedElement)super.clone();
    }
	
	/**
	 * Passes null as the base URI.
	 */
	public TrackedElement(Tag tag_, Attributes attributes_) {
		super(tag_, null, attributes_);
	}
}
