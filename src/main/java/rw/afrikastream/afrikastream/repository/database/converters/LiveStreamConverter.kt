package rw.afrikastream.afrikastream.repository.database.converters

import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity

// LiveStream
object LiveStreamConverter {
    fun fromDatabase(streamEntity: LiveStreamEntity): LiveStream {
        // The unnamed null fills the parameter that follows likes, so it stays correct only while
        // the LiveStream constructor keeps that order. Reading a row back drops categoryId and
        // sortOrder.
        return LiveStream(
            id = streamEntity.id,
            code = streamEntity.code,
            name = streamEntity.name,
            portraitCover = streamEntity.portraitCover,
            landscapeCover = streamEntity.landscapeCover,
            description = streamEntity.description,
            stream_type = streamEntity.streamType,
            status = streamEntity.status,
            url = streamEntity.url,
            logo = streamEntity.logo,
            channel_id = streamEntity.channelId,
            categoryCode = streamEntity.categoryCode,
            channel_logo = streamEntity.channelLogo,
            likes = streamEntity.likes,
            null,
            dash_streaming = streamEntity.dashStreaming,
            hls_streaming = streamEntity.hlsStreaming,
        )
    }

    /**
     * categoryId and sortOrder are not on LiveStream, so the caller must supply them. The other
     * fields are copied one to one.
     */
    fun toDatabase(categoryId: Int, stream: LiveStream, sortOrder: Int): LiveStreamEntity {
        return LiveStreamEntity(
            id = stream.id,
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
