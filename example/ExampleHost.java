// Example host, not part of the mod: does the host's part with the stand-in from stubs/, loading
// the mod as Forge would and taking one player through it. Chat lines are read from standard input.
import com.syroren.nojoinleavemessages.NoJoinLeaveMessages;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Takes one player through the mod in server event order: load, world join, login, chat, logout.
 */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        String name = "Steve";

        // 1. The server, whose player list holds a join and a leave message.
        MinecraftServer server = new MinecraftServer();

        // 2. Load the mod as Forge would.
        NoJoinLeaveMessages mod = new NoJoinLeaveMessages();
        mod.preInit(new FMLPreInitializationEvent());
        mod.init(new FMLInitializationEvent());

        // 3. One player connects on a server-side world.
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
        // The filter goes just before packet_handler; a pipeline without it gets no filter.
        channel.pipeline().addLast("packet_handler", new ChannelDuplexHandler());
        // Server side: the join handler ignores client worlds.
        World world = new World(false);
        EntityPlayerMP player = new EntityPlayerMP(world, new NetHandlerPlayServer(new NetworkManager(channel)));
        // Clears the join message only; the login below clears both.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(player, world));
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("pipeline: " + channel.pipeline().names());
        printPlayerList(server);

        // 4. The server announces the player.
        send(channel, new ChatComponentTranslation("%s joined the game", name));

        // 5. Each line read is a chat line the player types.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // Typing "joined the game" gives "Steve joined the game", which the chat handler
            // cancels.
            IChatComponent chat = new ChatComponentTranslation("%s %s", name, line);
            // True when a listener cancelled the line, which is then not sent.
            if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, chat))) {
                System.out.println("cancelled: " + chat.func_150260_c());
            } else {
                send(channel, chat);
            }
        }

        // 6. The player leaves.
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        printPlayerList(server);
    }

    /**
     * Exactly one packet is written, so one read tells whether the filter let it through.
     */
    private static void send(EmbeddedChannel channel, IChatComponent chat) {
        channel.writeOutbound(new S02PacketChat(chat));
        boolean delivered = channel.readOutbound() != null;
        System.out.println((delivered ? "delivered: " : "dropped: ") + chat.func_150260_c());
    }

    /**
     * Prints each chat-component field of the player list; a cleared one prints null.
     */
    private static void printPlayerList(MinecraftServer server) throws IllegalAccessException {
        Object playerList = server.func_71203_ab();
        for (Field field : playerList.getClass().getDeclaredFields()) {
            if (IChatComponent.class.isAssignableFrom(field.getType())) {
                System.out.println("player list " + field.getName() + ": " + field.get(playerList));
            }
        }
    }
}
