// Stand-in for firebase-common's component registrar interface.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
