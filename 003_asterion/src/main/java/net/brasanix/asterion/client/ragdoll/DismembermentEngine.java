/*
 * Keeps the ids marked as tumbling in one set behind INSTANCE: true adds an id, false removes it,
 * and repeating either changes nothing. A tumbling local player gets no hands in the tests.
 */
package net.brasanix.asterion.client.ragdoll;

import java.util.HashSet;
import java.util.Set;

public final class DismembermentEngine {
    public static final DismembermentEngine INSTANCE = new DismembermentEngine();
    private final Set<Integer> tumbling = new HashSet<>();

    private DismembermentEngine() {
    }

    public boolean isPlayerTumbling(int id) {
        return tumbling.contains(id);
    }

    public void setPlayerTumbling(int id, boolean tumbling) {
        if (tumbling) {
            this.tumbling.add(id);
        } else {
            this.tumbling.remove(id);
        }
    }
}
