package d.q.a.f.q;

/** The search screen's service holder; park searches go through ParkDetailApi.searchParks. */
public class SearchService {
}
