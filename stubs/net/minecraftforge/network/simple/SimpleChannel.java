// Stand-in for Forge's SimpleChannel: encodes each message into a FriendlyByteBuf, decodes it and runs its handler at once, in one process.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void deliver(MSG message, ServerPlayer sender) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(message, buf);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.accept(decoder.apply(buf), () -> context);
        }
    }

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.put(messageType, new Message<>(encoder, decoder, handler));
    }

    /** The sender is the local player, which is also the server's player. */
    public <MSG> void sendToServer(MSG message) { deliver(message, (ServerPlayer) Minecraft.m_91087_().f_91074_); }

    /** The one client gets it, with no sender, as a message from the server. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) { deliver(message, null); }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, ServerPlayer sender) {
        Message<MSG> registered = (Message<MSG>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        registered.deliver(message, sender);
    }
}
