package shape;

import android.graphics.Path;

import app.anim.KeyframeAnimation;
import anim.PathAnimation;
import model.ShapePathData;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class ShapePathContent implements PathProvider, KeyframeAnimation.AnimationListener {
    public final LottieDrawable drawable;
    public final boolean hidden;
    public final Path path = new Path();
    public final PathAnimation shapeGroup;
    public boolean pathCached;
    public final TrimPaths trimPaths = new TrimPaths();

    public ShapePathContent(LottieDrawable drawable, BaseLayer layer, ShapePathData data) {
        this.hidden = data.hidden;
        this.drawable = drawable;
        this.shapeGroup = new PathAnimation((List) data.points.keyframes);
        layer.addAnimation(this.shapeGroup);
        this.shapeGroup.addUpdateListener(this);
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<PathModifier> pathModifiers = null;

        for(int i = 0; i < contentsBefore.size(); ++i) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent)content;
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.trimPaths.items.add(trimPath);
                    trimPath.addListener(this);
                }
            } else if (content instanceof PathModifier) {
                if (pathModifiers == null) {
                    pathModifiers = new ArrayList();
                }

                pathModifiers.add((PathModifier)content);
            }
        }

        this.shapeGroup.modifiers = pathModifiers;
    }

    @Override
    public final void onValuesChanged() {
        this.pathCached = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final Path getPath() {
        if (this.pathCached) {
            return this.path;
        } else {
            Path resultPath;
            this.path.reset();

            if (this.hidden) {
                this.pathCached = true;
                resultPath = this.path;
            } else {
                Path shapePath = (Path) this.shapeGroup.getValue();
                if (shapePath == null) {
                    resultPath = this.path;
                } else {
                    this.path.set(shapePath);
                    this.path.setFillType(Path.FillType.EVEN_ODD);
                    this.trimPaths.apply(this.path);
                    this.pathCached = true;
                    resultPath = this.path;
                }
            }

            return resultPath;
        }
    }
}
