package example;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Example, not part of the mod: does the loader's and the game's part over the stand-ins, so the mod
 * starts here as a loader starts it. Run as {@code example.HostExample <forge|neoforge> <bees> <honey>
 * [<bees with nectar>]}; the tests reuse its parts.
 */
public final class HostExample {
    /** Where the hive stands: three blocks ahead of the players' eyes. */
    public static final BlockPos HIVE = new BlockPos(0, 64, 3);

    private HostExample() {
    }

    public static void main(String[] args) throws Exception {
        String loader = args[0];
        int bees = Integer.parseInt(args[1]);
        int honey = Integer.parseInt(args[2]);
        int nectar = args.length > 3 ? Integer.parseInt(args[3]) : 0;
        Minecraft.getInstance().gameDirectory = new File("run");
        start(loader, true);
        ServerPlayer serverPlayer = joinWorld(bees, honey, nectar);
        for (Component line : tooltip(loader, hiveItem(bees, honey, nectar))) {
            System.out.println("tooltip: " + line.getString());
        }
        // The first frame asks the server for the bee count; its answer is handled before the next.
        renderFrame();
        for (String text : renderFrame().texts) {
            System.out.println("hud: " + text);
        }
        logout(loader, serverPlayer);
    }

    /**
     * The loader's part: the side, the mod id from the loader's descriptor, the {@code @Mod} class
     * checked and constructed, the mod's language file, then the setup events that loader posts.
     */
    public static void start(String loader, boolean client) throws Exception {
        ClassLoader classes = Thread.currentThread().getContextClassLoader();
        boolean forge = loader.equals("forge");
        String descriptor;
        try (InputStream in = classes.getResourceAsStream(forge ? "META-INF/mods.toml" : "META-INF/neoforge.mods.toml")) {
            descriptor = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(descriptor);
        Class<?> modClass = classes.loadClass("br.com.zalrerix.beehiveinfo." + loader
                + (forge ? ".BeehiveInfoTooltipForge" : ".BeehiveInfoTooltipNeoForge"));
        String declared = forge ? modClass.getAnnotation(net.minecraftforge.fml.common.Mod.class).value()
                : modClass.getAnnotation(net.neoforged.fml.common.Mod.class).value();
        if (!modId.find() || !modId.group(1).equals(declared)) {
            throw new IllegalStateException("The " + loader + " descriptor does not name the mod " + declared);
        }
        try (InputStream in = classes.getResourceAsStream("assets/" + declared + "/lang/en_us.json")) {
            Language.getInstance().load(in);
        }
        if (forge) {
            net.minecraftforge.fml.loading.FMLEnvironment.dist = client
                    ? net.minecraftforge.api.distmarker.Dist.CLIENT : net.minecraftforge.api.distmarker.Dist.DEDICATED_SERVER;
            modClass.getConstructor().newInstance();
            if (client) {
                net.minecraftforge.client.event.AddGuiOverlayLayersEvent.BUS.post(
                        new net.minecraftforge.client.event.AddGuiOverlayLayersEvent(
                                new net.minecraftforge.client.gui.overlay.ForgeLayeredDraw(Minecraft.getInstance().gui)));
            }
        } else {
            net.neoforged.fml.loading.FMLEnvironment.dist = client
                    ? net.neoforged.api.distmarker.Dist.CLIENT : net.neoforged.api.distmarker.Dist.DEDICATED_SERVER;
            IEventBus modBus = BusBuilder.builder().build();
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            modBus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
            if (client) {
                modBus.post(new net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent());
                modBus.post(new net.neoforged.neoforge.client.event.RegisterGuiLayersEvent(Minecraft.getInstance().gui));
            }
        }
    }

    /**
     * The game's part: a level with a bee hive at {@link #HIVE}, and the server player and the local
     * player, connected, both looking at it from three blocks away.
     */
    public static ServerPlayer joinWorld(int bees, int honey, int nectar) {
        Level level = new Level();
        level.setBlock(HIVE, Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, honey));
        occupants(bees, nectar).forEach(((BeehiveBlockEntity) level.getBlockEntity(HIVE))::storeBee);
        Vec3 eyes = new Vec3(0.5D, 64.5D, 0.5D);
        Vec3 look = new Vec3(0.0D, 0.0D, 1.0D);
        ServerPlayer serverPlayer = new ServerPlayer(level, eyes, look);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = level;
        minecraft.player = new Player(level, eyes, look);
        minecraft.connection = new ClientPacketListener(new Connection(serverPlayer));
        return serverPlayer;
    }

    /** Bees as the game saves them; the first {@code nectar} of them carry nectar. */
    public static List<BeehiveBlockEntity.Occupant> occupants(int bees, int nectar) {
        List<BeehiveBlockEntity.Occupant> occupants = new ArrayList<>();
        for (int bee = 0; bee < bees; bee++) {
            CompoundTag entityData = new CompoundTag();
            entityData.putBoolean("HasNectar", bee < nectar);
            occupants.add(new BeehiveBlockEntity.Occupant(new TypedEntityData<>(entityData)));
        }
        return occupants;
    }

    /** A bee hive item as the game gives it when a hive with bees is picked up. */
    public static ItemStack hiveItem(int bees, int honey, int nectar) {
        ItemStack stack = new ItemStack(new BlockItem(Blocks.BEEHIVE));
        stack.set(DataComponents.BEES, new Bees(occupants(bees, nectar)));
        stack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("honey_level", Integer.toString(honey))));
        return stack;
    }

    /** The game's tooltip: the item's name and its own hive lines, then the loader's tooltip event. */
    public static List<Component> tooltip(String loader, ItemStack stack) {
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Beehive")));
        Bees bees = stack.get(DataComponents.BEES);
        if (bees != null) {
            lines.add(Component.translatable("container.beehive.bees", bees.bees().size(), 3));
        }
        BlockItemStateProperties state = stack.get(DataComponents.BLOCK_STATE);
        if (state != null) {
            lines.add(Component.translatable("container.beehive.honey", state.properties().get("honey_level"), 5));
        }
        if (loader.equals("forge")) {
            net.minecraftforge.event.entity.player.ItemTooltipEvent.BUS.post(
                    new net.minecraftforge.event.entity.player.ItemTooltipEvent(stack, lines));
        } else {
            NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemTooltipEvent(stack, lines));
        }
        return lines;
    }

    /** One frame of a 320 by 240 screen. */
    public static GuiGraphicsExtractor renderFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        Minecraft.getInstance().renderFrame(graphics);
        return graphics;
    }

    /** The client leaves the server: its logging-out event, then the server's logged-out event. */
    public static void logout(String loader, ServerPlayer serverPlayer) {
        if (loader.equals("forge")) {
            net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut.BUS.post(
                    new net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut());
            net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent.BUS.post(
                    new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        } else {
            NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingOut());
            NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        }
    }
}
