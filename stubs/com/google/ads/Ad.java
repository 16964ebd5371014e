/* Stand-in for the old AdMob SDK (com.google.ads), which no registry serves here. */
package com.google.ads;

public interface Ad {
}
