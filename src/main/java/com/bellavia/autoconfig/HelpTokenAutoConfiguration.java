package com.bellavia.autoconfig;

// Named by @AutoConfigureBefore only.
public class HelpTokenAutoConfiguration {
}
