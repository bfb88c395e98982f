/*
 * Holds the start, end and offset animations of a trim and relays any change in them to its
 * subscribers. All three are created from the trim model, added to the layer so they advance with
 * it, and listened to. onValueChanged then calls every registered listener in order.
 * ShapePathContent subscribes through addListener for simultaneous trims.
 */
package shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    /**
     * Untyped list of AnimationListener objects; each entry is cast when notified, and a listener
     * added twice is called twice.
     */
    public final ArrayList listeners = new ArrayList();
    public final String name;
    public final boolean hidden;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;
    public final FloatKeyframeAnimation start;
    public final ShapeTrimPath.Type type;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        this.name = shapeTrimPath.getName();
        this.hidden = shapeTrimPath.isHidden();
        // The type decides whether ShapePathContent subscribes; only SIMULTANEOUSLY is taken.
        this.type = shapeTrimPath.getType();
        this.start = (FloatKeyframeAnimation)shapeTrimPath.getStart().createAnimation();
        this.end = (FloatKeyframeAnimation)shapeTrimPath.getEnd().createAnimation();
        this.offset = (FloatKeyframeAnimation)shapeTrimPath.getOffset().createAnimation();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // A change in any one of the three values fires one pass over all listeners.
        for(int i = 0; i < this.listeners.size(); ++i) {
            ((BaseKeyframeAnimation.AnimationListener)this.listeners.get(i)).onValueChanged();
        }

    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.listeners.add(listener);
    }
}
