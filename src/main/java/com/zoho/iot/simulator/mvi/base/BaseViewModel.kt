/*
 * Runs a one-way state loop for screens. Events go in through setEvent onto a shared flow, and a
 * coroutine started at construction passes them to handleEvent. Subclasses update the state flow
 * with setState reducers and send one-off effects out through a channel.
 */
package com.zoho.iot.simulator.mvi.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.iot.simulator.mvi.UiEffect
import com.zoho.iot.simulator.mvi.UiEvents
import com.zoho.iot.simulator.mvi.UiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : UiEvents, Effect : UiEffect, State : UiState> :
    ViewModel() {

    /**
     * This is read while _uiState is initialised during base construction, so createInitialState
     * must not rely on subclass properties, which are not set yet.
     */
    private val initialState: State by lazy { createInitialState() }


    private val _uiState = MutableStateFlow(initialState)
    val uiState = _uiState


    /**
     * The flow has no replay and no buffer, so emit suspends until the collector started in init
     * takes the event.
     */
    private val _uiEvent = MutableSharedFlow<Event>()
    val uiEvent = _uiEvent.asSharedFlow()


    /**
     * This is a rendezvous channel read through receiveAsFlow, so each effect reaches a single
     * collector and send waits until it is taken.
     */
    private val _uiEffect = Channel<Effect>()
    val uiEffect = _uiEffect.receiveAsFlow()


    init {
        subscribeEvents()
    }


    private fun subscribeEvents() {
        viewModelScope.launch {
            uiEvent.collect {
                handleEvent(it)
            }
        }
    }


    abstract fun createInitialState(): State

    abstract fun handleEvent(events: Event)


    /**
     * StateFlow skips a value equal to the current one, so a reducer that returns an equal state
     * emits nothing.
     */
    fun setState(reducer: (State) -> State) {
        val newState = reducer(uiState.value)
        _uiState.value = newState
    }


    fun setEvent(event: Event) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }


    /**
     * builder runs inside the launched coroutine, not at the moment of the call.
     */
    protected fun setEffect(builder: () -> Effect) {
        viewModelScope.launch { _uiEffect.send(builder()) }
    }
}
