// Build glue, not app code: Cordova's screens run on androidx appcompat 1.0.0 but share the support 28 resources,
// whose appcompat layouts name android.support.v7 classes; this creates the androidx class of the same name instead.
package glue.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

public class SupportLayoutViewInflater extends AppCompatViewInflater {
    private static final String SUPPORT = "android.support.v7.";

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (!name.startsWith(SUPPORT)) {
            return null;
        }
        Class<? extends View> c;
        try {
            c = Class.forName("androidx.appcompat." + name.substring(SUPPORT.length()), false,
                    context.getClassLoader()).asSubclass(View.class);
        } catch (ClassNotFoundException e) {
            return null; // a support class without an androidx.appcompat twin (RecyclerView, CardView...)
        }
        try {
            return c.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new InflateException(name, e);
        }
    }
}
