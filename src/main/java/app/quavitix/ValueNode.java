package app.quavitix;

import app.ads.Checks;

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
	 * Turns a single String value into Attributes stored under key s(); a null value gives empty
	 * Attributes; repeat calls change nothing.
	 */
	public final void ensureAttributes() {
		Object val = value;
		if(!(val instanceof Attributes)) {
			Attributes atr = new Attributes();
			value = atr;
			if(val != null)
				atr.k(s(), (String)val);
		}
	}
	
	@Override
    public final String d(String key) {
        Checks.checkValue(key);
        if (!(value instanceof Attributes)) {
        	// In single-value form only key s() has a value; any other key gives "".
        	return key.equals(s()) ? (String)value : "";
        }
        return super.d(key);
    }
	
	@Override
	public final String a(String key) {
        ensureAttributes();
        return super.a(key);
    }
	
	@Override
    public final void e(String key, String val) {
        // "#doctype" in single-value form replaces the value without creating Attributes.
        if (!(value instanceof Attributes) && key.equals("#doctype")) {
            value = val;
        }else{
            ensureAttributes();
            super.e(key, val);
        }
    }
	
	@Override
    public final String g() {
        return (a != null) ? a.g() : "";
    }
	
	@Override
    public final int h() {
        return 0;
    }
	
	@Override
    public final List<Node> m() {
        return emptyChildren;
    }
	
	@Override
	public final Attributes f() {
        ensureAttributes();
        return (Attributes)value;
    }
	
	@Override
    public final Node l() {
        return this;
    }

	@Override
    public final boolean o(String key) {
        ensureAttributes();
        return super.o(key);
    }
	
	@Override
    public final boolean p() {
        // True only once the value has been turned into Attributes.
        return (value instanceof Attributes);
    }
	
	@Override
	public final Node k(Node parent) {
        ValueNode node_ = (ValueNode)super.k(parent);
        if(value instanceof Attributes)
        	node_.value = ((Attributes)value).clone();
        return node_;
    }
	
	public final String getValue() {
        return d(s());
    }
}
