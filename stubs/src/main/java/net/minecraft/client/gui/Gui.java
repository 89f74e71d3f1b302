package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;

/** Stand-in for the game's HUD: the open screen, the hidden switch and the ordered GUI layers. */
public final class Gui {
    public static final Identifier CROSSHAIR = Identifier.withDefaultNamespace("crosshair");

    public final Hud hud = new Hud();
    public Object screen;
    private final List<Identifier> order = new ArrayList<>();
    private final Map<Identifier, Layer> layers = new HashMap<>();

    public Gui() {
        for (String vanilla : new String[] {"camera_overlays", "crosshair", "hotbar"}) {
            add(order.size(), Identifier.withDefaultNamespace(vanilla), (graphics, deltaTracker) -> { });
        }
    }

    public Object screen() {
        return screen;
    }

    public List<Identifier> layerIds() {
        return List.copyOf(order);
    }

    /** Puts a layer directly above another; each id is taken once only. */
    public void addAbove(Identifier other, Identifier id, Layer layer) {
        int index = order.indexOf(other);
        if (index < 0) {
            throw new IllegalArgumentException("No GUI layer " + other);
        }
        add(index + 1, id, layer);
    }

    /** Draws every layer, bottom first, whether the HUD is hidden or not: each layer checks that. */
    public void render(GuiGraphicsExtractor graphics) {
        for (Identifier id : order) {
            layers.get(id).render(graphics, null);
        }
    }

    private void add(int index, Identifier id, Layer layer) {
        if (layers.putIfAbsent(id, layer) != null) {
            throw new IllegalStateException("GUI layer registered twice: " + id);
        }
        order.add(index, id);
    }

    @FunctionalInterface
    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
    }

    public static final class Hud {
        public boolean hidden;

        public boolean isHidden() {
            return hidden;
        }
    }
}
