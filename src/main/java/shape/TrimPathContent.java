package shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import anim.FloatAnimation;
import app.anim.KeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
    public final ArrayList listeners = new ArrayList();
    public final boolean mergePaths;
    public final FloatAnimation end;
    public final FloatAnimation offset;
    public final FloatAnimation start;
    public final ShapeTrimPath.Type type;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        this.mergePaths = shapeTrimPath.e;
        this.type = shapeTrimPath.a;
        this.start = (FloatAnimation)shapeTrimPath.b.D();
        this.end = (FloatAnimation)shapeTrimPath.c.D();
        this.offset = (FloatAnimation)shapeTrimPath.d.D();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public final void onValuesChanged() {
        for(int i = 0; i < this.listeners.size(); ++i) {
            ((KeyframeAnimation.AnimationListener)this.listeners.get(i)).onValuesChanged();
        }

    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public final void addListener(KeyframeAnimation.AnimationListener listener) {
        this.listeners.add(listener);
    }
}
