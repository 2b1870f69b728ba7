package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Stands in for a {@link ViewStub} in a data binding layout and creates the binding for
 * the layout that replaces the stub once it is inflated.
 */
public class n {
    private ViewStub dw;

    private m dx;

    private View df;

    private m dm;

    private ViewStub.OnInflateListener dy;

    /**
     * The stub calls this once when it is replaced. The inflated view is recorded first, so ad()
     * already reports true while the binding is created and the user listener runs.
     */
    private ViewStub.OnInflateListener dz = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            df = inflated;

            // Create the binding for the view that replaced the stub
            dx = e_2.b(dm.dl,
                    inflated, stub.getLayoutResource());
            // The stub is gone from the hierarchy after inflation, so af() returns null from now
            // on.
            dw = null;
            if (dy != null) {
                dy.onInflate(stub, inflated);
                // The user listener fires only once. It is dropped after the single inflation.
                dy = null;
            }
            // This needs h() to have been called before inflation. Otherwise dm is null here and
            // in the binding creation above.
            dm.T();
            dm.R();
        }
    };

    /**
     * Registers an inflate listener with the {@link ViewStub} so that it can
     * set the binding field for the contained View when inflation occurs.
     *
     * @param viewStub The {@link ViewStub} that is wrapped by this proxy.
     */
    public n(ViewStub viewStub) {
        this.dw = viewStub;
        // This replaces any listener already set on the stub. Callers must go through dy, which
        // onInflate forwards to.
        this.dw.setOnInflateListener(dz);
    }

    /**
     * @param contained The binding that contains this proxy.
     */
    public void h(m contained) {
        this.dm = contained;
    }

    /**
     * @return <code>true</code> if the <code>ViewStub</code> has been inflated.
     */
    public boolean ad() {
        return df != null;
    }

    /**
     * @return The binding that is bound to the <code>ViewStub</code>'s layout.
     */
    public m ae() {
        return dx;
    }

    /**
     * @return The non-inflated view
     */
    public ViewStub af() {
        return dw;
    }

}
