/*
 * Contract for classes that build a complete view tree from a Context.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public interface ViewFactory
{
    View buildView(Context context);
}
