/*
 * Supplies a shape's animated outline as Lottie Content and caches the built Path until a keyframe
 * or trim value changes. The shape keyframe animation is registered with the layer so it advances
 * with the composition, and this object listens to it. setContents also subscribes to simultaneous
 * trim paths found earlier among the contents. Any change clears the cache and invalidates the
 * drawable, and the next getPath rebuilds.
 */
package shape;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public final class ShapePathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final LottieDrawable drawable;
    public final String name;
    public final boolean hidden;
    public final Path path = new Path();
    public final ShapeKeyframeAnimation shapeGroup;
    public boolean pathCached;
    public final TrimPaths trimPaths = new TrimPaths();

    public ShapePathContent(LottieDrawable drawable, BaseLayer layer, ShapePath data) {
        this.name = data.getName();
        this.hidden = data.isHidden();
        this.drawable = drawable;
        this.shapeGroup = new ShapeKeyframeAnimation(data.getShapePath().getKeyframes());
        layer.addAnimation(this.shapeGroup);
        this.shapeGroup.addUpdateListener(this);
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for(int i = 0; i < contentsBefore.size(); ++i) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent)content;
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    // Only SIMULTANEOUSLY trims are collected and subscribed to; trims of other
                    // types are not added here.
                    this.trimPaths.items.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void onValueChanged() {
        // Marks the cache stale so the next getPath rebuilds from the current keyframe.
        this.pathCached = false;
        this.drawable.invalidateSelf();
    }

    public final Path getPath() {
        if (this.pathCached) {
            return this.path;
        } else {
            Path resultPath;
            // The path is reset before any branch, so a hidden shape or a missing value yields an
            // empty path.
            this.path.reset();

            if (this.hidden) {
                // Hidden shapes cache the empty path, so later calls return at once.
                this.pathCached = true;
                resultPath = this.path;
            } else {
                Path shapePath = this.shapeGroup.getValue();
                // A null keyframe value leaves the cache unset, so the next call tries again.
                if (shapePath == null) {
                    resultPath = this.path;
                } else {
                    this.path.set(shapePath);
                    // Even-odd fill lets overlapping sub-paths cut holes in each other.
                    this.path.setFillType(Path.FillType.EVEN_ODD);
                    // The trims act on this copy made by set, not on the keyframe's own path.
                    this.trimPaths.apply(this.path);
                    this.pathCached = true;
                    resultPath = this.path;
                }
            }

            return resultPath;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
