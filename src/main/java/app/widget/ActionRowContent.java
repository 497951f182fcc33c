package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ActionRowContent implements Function2 {
    public final long $selectedItems;
    public final Context $this_configureButton;
    public final EyeSpecDefaults category;
    public final boolean enabled;
    public final String label;
    public final boolean selected;
    public final ThemeColors styles;

    public ActionRowContent(Context context, ThemeColors styles, String label, boolean enabled, boolean selected, EyeSpecDefaults category, long selectedItems, int flags) {
        this.$this_configureButton = context;
        this.styles = styles;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.category = category;
        this.$selectedItems = selectedItems;
    }

    @Override // app.lang.function.Content
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // widgetContent receives b_2.i(1) on every call. The changed argument is only cast, so a
        // null one throws NullPointerException and its value has no effect.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        WidgetUiKt.drawFrame(this.$this_configureButton, this.styles, this.label, this.enabled, this.selected, this.category, this.$selectedItems, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
