package net.brasanix.asterion.game;

public final class EnchantmentBalance {
    private EnchantmentBalance() {
    }

    /** Grows with the victim's size, floored at 0 and capped at level × 1.5, which a minotaur always takes. */
    public static float minosBonus(int level, float width, float height, boolean minotaur) {
        if (level <= 0) {
            return 0;
        }
        float cap = level * 1.5f;
        return minotaur ? cap : Math.max(0, Math.min(cap, level * 0.5f * (width * height - 1)));
    }

    public static int stolenDurability(int level, int wornDamage, int donorRemaining) {
        return Math.max(0, Math.min(level * 2, Math.min(wornDamage, donorRemaining)));
    }

    public static int curseInterval(int level) {
        return level >= 2 ? 600 : 1200;
    }
}
