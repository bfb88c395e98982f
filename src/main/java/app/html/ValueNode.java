package app.html;

import org.jsoup.helper.Validate;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

public abstract class ValueNode extends org.jsoup.nodes.Node {
	
	public static final List<Node> emptyChildren = 
			Collections.emptyList();
	
	// either a single String value or the node's Attributes
	public Object value;
	
	/**
	 * Turns a single String value into Attributes stored under key nodeName(); a null value gives empty
	 * Attributes; repeat calls change nothing.
	 */
	public final void ensureAttributes() {
		Object val = value;
		if(!(val instanceof Attributes)) {
			Attributes atr = new Attributes();
			value = atr;
			if(val != null)
				atr.put(nodeName(), (String)val);
		}
	}
	
	@Override
    public final String attr(String key) {
        Validate.notNull(key);
        if (!(value instanceof Attributes)) {
        	// In single-value form only key nodeName() has a value; any other key gives "".
        	return key.equals(nodeName()) ? (String)value : "";
        }
        return super.attr(key);
    }
	
	@Override
	public final String absUrl(String key) {
        ensureAttributes();
        return super.absUrl(key);
    }
	
	@Override
    public final Node attr(String key, String val) {
        // Key nodeName() in single-value form replaces the value without creating Attributes.
        if (!(value instanceof Attributes) && key.equals(nodeName())) {
            value = val;
        }else{
            ensureAttributes();
            super.attr(key, val);
        }
        return this;
    }
	
	@Override
    public final String baseUri() {
        return (parentNode() != null) ? parentNode().baseUri() : "";
    }
	
	@Override
    public final int childNodeSize() {
        return 0;
    }
	
	@Override
    protected final List<Node> ensureChildNodes() {
        return emptyChildren;
    }
	
	@Override
	public final Attributes attributes() {
        ensureAttributes();
        return (Attributes)value;
    }
	
	@Override
    public final Node empty() {
        return this;
    }

	@Override
    public final boolean hasAttr(String key) {
        ensureAttributes();
        return super.hasAttr(key);
    }
	
	@Override
    protected final boolean hasAttributes() {
        // True only once the value has been turned into Attributes.
        return (value instanceof Attributes);
    }
	
	@Override
	protected final Node doClone(Node parent) {
        ValueNode node_ = (ValueNode)super.doClone(parent);
        if(value instanceof Attributes)
        	node_.value = ((Attributes)value).clone();
        return node_;
    }
	
	public final String getValue() {
        return attr(nodeName());
    }
}
