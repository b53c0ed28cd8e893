/*
 * Builds PutFile RPCs that upload bytes under an SDL file name. createFromResource reads a raw
 * Android resource fully into memory, picks a file type from the name's extension and hands both
 * to create, which fills the RPC and marks the wrapper with listenerType 1.
 */
package app.sdl.client.request

import android.content.Context
import androidx.annotation.RawRes
import com.smartdevicelink.proxy.rpc.PutFile
import com.smartdevicelink.proxy.rpc.PutFileResponse
import com.smartdevicelink.proxy.rpc.enums.FileType
import org.apache.commons.io.FilenameUtils

class PutFileRequest(rpcRequest: PutFile) : RpcRequest<PutFile, PutFileResponse>(rpcRequest) {

    companion object {
        fun create(
            resource: ByteArray,
            imageName: String,
            imageFileType: FileType,
            persistentFile: Boolean,
            correlationId: Int = generateCorrelationId()
        ): PutFileRequest {
            return PutFile().apply {
                setCorrelationID(correlationId)
                setSdlFileName(imageName)
                setFileType(imageFileType)
                setFileData(resource)
                setPersistentFile(persistentFile)
            }.let(::PutFileRequest).apply {
                // RpcRequest's response listener passes this value on when the reply arrives;
                // other requests keep 0.
                this.listenerType = 1
            }
        }

        fun createFromResource(
            context: Context,
            @RawRes resourceId: Int,
            fileName: String,
            persistentFile: Boolean = true
        ): PutFileRequest {

            // Matching is case-sensitive and anything other than png, jpeg or jpg, including no
            // extension, falls back to PNG; for example logo.JPG is sent as GRAPHIC_PNG.
            val resource = FilenameUtils.getExtension(fileName)?.let {
                when (it) {
                    "png" -> FileType.GRAPHIC_PNG
                    "jpeg", "jpg" -> FileType.GRAPHIC_JPEG
                    else -> null
                }
            } ?: FileType.GRAPHIC_PNG

            return context.resources
                .openRawResource(resourceId)
                .use { it.readBytes() }
                .let {
                    create(
                        resource = it, imageName = fileName,
                        imageFileType = resource, persistentFile = persistentFile
                    )
                }
        }
    }
}
