/*
 * Checks the outbound filter that the mod puts on a player's Netty channel at login. Each test
 * wraps an EmbeddedChannel in a NetworkManager, a NetHandlerPlayServer and a server-side player,
 * then posts a login on the FML bus. It then inspects the pipeline's handler names and what the
 * channel lets out. The mod is loaded once for the whole class.
 */
package com.syroren.nojoinleavemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChatMessageFilterTest {

    private final World world = new World(false);

    @BeforeClass
    public static void loadMod() {
        // Constructing a server makes it the running one before the mod loads and before any login
        // is posted.
        new MinecraftServer();
        NoJoinLeaveMessages mod = new NoJoinLeaveMessages();
        mod.preInit(new FMLPreInitializationEvent());
        mod.init(new FMLInitializationEvent());
    }

    private void login(EntityPlayerMP player) {
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Builds the chain from channel to player through which a login can reach the channel's
     * pipeline.
     */
    private EntityPlayerMP playerOn(EmbeddedChannel channel) {
        return new EntityPlayerMP(world, new NetHandlerPlayServer(new NetworkManager(channel)));
    }

    private static S02PacketChat chat(String text) {
        return new S02PacketChat(new ChatComponentTranslation(text));
    }

    @Test
    public void loginFilterDropsJoinAndLeavePacketsOnly() {
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
        // The filter is expected to sit directly in front of this handler. The second test posts
        // logins without it.
        channel.pipeline().addLast("packet_handler", new ChannelDuplexHandler());
        login(playerOn(channel));
        List<String> names = channel.pipeline().names();
        // If packet_handler is at index 2, the filter must be at index 1.
        assertEquals(names.indexOf("packet_handler") - 1, names.indexOf("nojoinleave_packet_handler"));

        S02PacketChat plain = chat("Steve who has left?");
        // The join and leave lines are expected to be dropped. "Steve who has left?" contains "has
        // left" but not at its end, so it is kept. A non-packet object also passes.
        channel.writeOutbound(chat("Steve joined the game"), chat("Alex has left"), plain, "not a packet");
        // The same packet object comes out, not a copy.
        assertSame(plain, channel.readOutbound());
        assertEquals("not a packet", channel.readOutbound());
        // Null means only two messages came through, so both announcements were dropped.
        assertNull(channel.readOutbound());
    }

    @Test
    public void playerWithoutConnectionOrPacketHandlerGetsNoFilter() {
        // A player with no connection and a connection with no NetworkManager must both log in
        // without throwing.
        login(new EntityPlayerMP(world, null));
        login(new EntityPlayerMP(world, new NetHandlerPlayServer(null)));
        // This channel has no packet_handler, so nothing is added to it.
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
        login(playerOn(channel));
        assertFalse(channel.pipeline().names().contains("nojoinleave_packet_handler"));
    }
}
