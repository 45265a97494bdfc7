package container;

import result.FetchStatus;
import java.util.List;

/** The user's events as fetched, with how the fetch ended; not valid when they could not be fetched. */
public record ContainersOutput(FetchStatus status, List<Container> containers, boolean isValid) {
}
