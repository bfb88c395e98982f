package app.quavitix;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public final class TrackedElement extends org.jsoup.nodes.Element {
	
	public final Elements children = new Elements();
	
	@Override
    public final void A(Node node) {
        super.A(node);
        // The node is also dropped from this element's own children list.
        children.remove(node);
    }
	
	@Override
    public final Element K_2() {
        return (TrackedElement)super.K_2();
    }
    
	@Override
    public final Object clone() throws CloneNotSupportedException {
        // Cloning returns the K_2 copy, cast to TrackedElement.
        return (TrackedElement)super.K_2();
    }
	
	@Override
    public final Node j_3() {
        return (TrackedElement)super.K_2();
    }
	
	public TrackedElement(Tag tag_, Attributes attributes_) {
		// The second constructor argument is always passed as null.
		super(tag_, null, attributes_);
	}
}
