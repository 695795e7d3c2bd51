package app.terminal.connect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Picks slot numbers 1..slotCount, repeating a chosen slot for a while before switching at random.
 */
public class SlotSelector {
    public HashMap<Integer, Integer> slots;
    /**
     * -1 means nothing chosen yet; the first call then starts from slot 1.
     */
    public int lastSlot = -1;

    public SlotSelector(final int slotCount) {
        // Every slot starts with count 0.
        slots = new HashMap<Integer, Integer>() {{
            for (int i = 1; i <= slotCount; i++) {
                put(i, 0);
            }
        }};
    }

    /**
     * Returns a slot number (one from the key-set).
     * <p>
     * The last chosen slot is returned again while its repeat count stays above 2;
     * after that a slot is chosen at random.
     * <p>
     * Implementation details: slots.values contain number of repetitions left
     */

    public int next() {
        int slotToReserve = lastSlot == -1 ? 1 : lastSlot;
        // Each call spends one repeat; a fresh pick stores 16, so it is returned again while the
        // count stays above 2.
        int repeatsLeft = slots.get(slotToReserve) - 1;

        if (repeatsLeft > 2) {
            slots.put(slotToReserve, repeatsLeft);
        } else {

            // choose among all slots, or among those whose count is not -1 (resetting all counts if none is left)

            Map<Integer, Integer> selectable;

            // Exactly 2 left: any slot may be chosen, including the current one.
            if (repeatsLeft == 2) {
                selectable = slots;
            } else {
                // Otherwise slots marked -1 are excluded; a slot drops to -1 when chosen from
                // count 0.
                selectable = filterByvalue(slots, -1);

                // All slots used up: counts reset to 0 and every slot becomes selectable again.
                if (selectable.size() == 0) {
                    // Keys are assumed to be exactly 1..size, as the constructor creates them.
                    for (int i = 1; i <= slots.size(); i++) {
                        slots.put(i, 0);
                    }
                    selectable = slots;
                }
            }

            // select random one
            Set<Map.Entry<Integer, Integer>> entries = selectable.entrySet();
            Iterator<Map.Entry<Integer, Integer>> iterator = entries.iterator();
            int n = entries.size();
            // Index in [0, n); the loop skips that many entries, e.g. n=3, rand=2 returns the
            // third.
            int rand = (int) (Math.random() * n);
            while (rand > 0 && iterator.hasNext()) {
                iterator.next();
                rand--;
            }
            // set chosen slot
            slotToReserve = iterator.next().getKey();
            int repeatsAfterNextHit = 16;
            slots.put(slotToReserve, repeatsAfterNextHit);
            lastSlot = slotToReserve;
        }
        return slotToReserve;
    }

    /**
     * Copies the entries whose value differs from the given one; the source map is left unchanged.
     */
    private HashMap<Integer, Integer> filterByvalue(HashMap<Integer, Integer> source, int value) {
        HashMap<Integer, Integer> map = new HashMap<>();
        Integer badValue = value;
        Iterator<Map.Entry<Integer, Integer>> iterator = source.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            if (!badValue.equals(entry.getValue())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }
}
