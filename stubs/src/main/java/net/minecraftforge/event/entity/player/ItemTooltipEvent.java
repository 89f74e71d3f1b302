package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's tooltip event: the stack and its mutable tooltip lines. */
public record ItemTooltipEvent(ItemStack itemStack, List<Component> toolTip) {
    public static final EventBus<ItemTooltipEvent> BUS = new EventBus<>();

    public ItemStack getItemStack() {
        return itemStack;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }
}
