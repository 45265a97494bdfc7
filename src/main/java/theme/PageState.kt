package theme

import config.ThemeColors

/** The look of a page: the event's colours, null when the event sets none. */
class PageState(val colors: ThemeColors?)
