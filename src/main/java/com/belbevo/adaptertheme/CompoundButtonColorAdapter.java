/*
 * Tints the button drawable of check boxes and switches with one color. On first use it reads the
 * theme's control-normal attribute and caches it as the disabled-state color.
 */
package com.belbevo.adaptertheme;

import android.support.annotation.ColorInt;
import android.widget.CompoundButton;

import com.ftinc.scoop.R;
import com.ftinc.scoop.adapters.ColorAdapter;
import com.ftinc.scoop.util.AttrUtils;
import com.ftinc.scoop.util.Utils;

/**
 * An implementation to allow colorizing compoundbuttons (checkboxes, switches)
 */
public class CompoundButtonColorAdapter implements ColorAdapter<CompoundButton> {

    int disabledColor = 0;

    @Override
    public void applyColor(CompoundButton view, @ColorInt int color) {
        // Zero means "not read yet", so the attribute lookup runs on the first call. If the
        // attribute itself resolves to zero, it is looked up again on each later call.
        if(this.disabledColor == 0) this.disabledColor = AttrUtils.getColorAttr(view.getContext(),
                R.attr.colorControlNormal);
        view.setButtonTintList(Utils.colorToStateList(color, this.disabledColor));
    }

    @Override
    public int getColor(CompoundButton view) {
        // Reports the tint list's default color, or 0 when no tint list has been set.
        return (view.getButtonTintList() != null) ? view.getButtonTintList().getDefaultColor() : 0;
    }

}
