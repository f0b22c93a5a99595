/*
 * Maps a LiveStream model to the LiveStreamEntity row kept in the local database, and maps such a
 * row back. toDatabase needs the caller to supply a category id and a sort position, because
 * neither is read from the stream itself. fromDatabase rebuilds the model from a stored row.
 * Neither method keeps state, so they can be called in any order.
 */
package rw.afrikastream.afrikastream.repository.database.converters

import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity

// LiveStream
object LiveStreamConverter {
    fun fromDatabase(streamEntity: LiveStreamEntity): LiveStream {
        // LiveStream is Java, so the arguments are positional and follow its constructor order
        // (the null fills images). Reading a row back drops categoryId and sortOrder.
        return LiveStream(
            streamEntity.id,
            streamEntity.code,
            streamEntity.name,
            streamEntity.portraitCover,
            streamEntity.landscapeCover,
            streamEntity.description,
            streamEntity.streamType,
            streamEntity.status,
            streamEntity.url,
            streamEntity.logo,
            streamEntity.channelId,
            streamEntity.categoryCode,
            streamEntity.channelLogo,
            streamEntity.likes,
            null,
            streamEntity.dashStreaming,
            streamEntity.hlsStreaming,
        )
    }

    /**
     * The stream's remoteId becomes the row's id, so two streams with the same remoteId produce
     * rows with the same id. The snake_case fields of the Java model map one to one onto camelCase
     * columns. sortOrder is stored exactly as the caller passes it.
     */
    fun toDatabase(categoryId: Int, stream: LiveStream, sortOrder: Int): LiveStreamEntity {
        return LiveStreamEntity(
            id = stream.remoteId,
            categoryId = categoryId,
            code = stream.code,
            name = stream.name,
            portraitCover = stream.portraitCover,
            landscapeCover = stream.landscapeCover,
            description = stream.description,
            streamType = stream.stream_type,
            status = stream.status,
            url = stream.url,
            logo = stream.logo,
            channelId = stream.channel_id,
            categoryCode = stream.categoryCode,
            channelLogo = stream.channel_logo,
            likes = stream.likes,
            dashStreaming = stream.dash_streaming,
            hlsStreaming = stream.hls_streaming,
            sortOrder = sortOrder
        )
    }
}
