package com.athena.server.pluggable.utils.helper;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the application framework's runtime log information bean; the module only
 * autowires it.
 */
@Component
public class RuntimeLogInfoHelper {
}
