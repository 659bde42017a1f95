package com.service.cmsh.common.eventbus;

/**
 * Posted when new unprocessed counts are in the application.
 */
public class UpdateAlarmNumsEvent {
}
