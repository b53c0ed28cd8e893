package com.linecorp.clovaauto.app.sdl

import com.linecorp.clovaauto.common.command.Command
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.co.ralmetro.hmi.NaviStatusManager

/** The assistant's navigation commands while the head unit shows the map: the projected screen carries them out. */
object SdlCommandProcessor {
    private val commands = PublishSubject.create<Command>().toSerialized()

    /** As on the phone, a command is taken only while no other runs; its end is reported to NaviStatusManager. */
    fun onReceive(command: Command) {
        if (!NaviStatusManager.trySetCommand(command)) {
            return
        }
        commands.onNext(command)
    }

    fun getCommands(): Observable<Command> = commands
}
